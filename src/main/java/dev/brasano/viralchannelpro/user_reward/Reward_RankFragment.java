/*
 * Shows the reward ranking for one reward type. newInstance stores the type in the arguments, and
 * onViewCreated reads it back. It then sets up a vertical list with dividers and an empty
 * RewardRankAdapter and shows a loading message. Last, it requests the ranking with a type code,
 * passing this fragment to the callback.
 */
package dev.brasano.viralchannelpro.user_reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.S2Application;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ApiCallbackWrapper;
import unnamed.BaseFragment;
import unnamed.RankCallback;
import unnamed.SubscriptionApi;

public class Reward_RankFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvGuide)
    public TextView tvGuide;

    public RewardType rewardType = RewardType.Sub;
    public RewardRankAdapter adapter;

    public static Reward_RankFragment newInstance(RewardType rewardType) {
        Bundle args = new Bundle();
        args.putSerializable("rewardType", rewardType);
        Reward_RankFragment fragment = new Reward_RankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reward_rank, container, false);
        // Fills recyclerView and tvGuide from the inflated layout before onViewCreated runs.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle b = getArguments();
        // This needs arguments from newInstance: without them getArguments is null and this line
        // throws.
        rewardType = (RewardType) b.getSerializable("rewardType");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(S2Application.appContext, DividerItemDecoration.VERTICAL));
        // The adapter receives getContext(), which it keeps to look up the unit string on every
        // bind.
        adapter = new RewardRankAdapter(new ArrayList<>(), getContext(), rewardType);
        recyclerView.setAdapter(adapter);

        showLoading(getString(R.string.loading), false);

        showLoading(getString(R.string.loading), false);

        // Sub is sent as "1", while View, and a null type, are sent as "2".
        String type = rewardType == RewardType.Sub ? "1" : "2";
        RankCallback callback = new RankCallback(this);
        Map<String, String> commonParams = SubscriptionApi.commonParams();
        // The type joins the shared parameters in the map handed to fetchRank.
        commonParams.put("type",type);
        SubscriptionApi.apiService.fetchRank(commonParams).enqueue(new ApiCallbackWrapper<>(callback));
    }
}
