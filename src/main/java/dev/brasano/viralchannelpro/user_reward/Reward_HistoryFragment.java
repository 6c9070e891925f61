/*
 * Shows the reward history for one reward type. The type travels in the arguments from newInstance
 * to onViewCreated. There it sets up a vertical list with dividers and an empty
 * RewardHistoryAdapter and shows a loading message. Then it sends a history request whose callback
 * is given this fragment.
 */
package dev.brasano.viralchannelpro.user_reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import unnamed.HistoryCallback;
import unnamed.SubscriptionApi;

public class Reward_HistoryFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public RewardType rewardType = RewardType.Sub;
    public RewardHistoryAdapter adapter;

    public static Reward_HistoryFragment newInstance(RewardType rewardType) {
        Bundle args = new Bundle();
        args.putSerializable("rewardType", rewardType);
        Reward_HistoryFragment fragment = new Reward_HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reward_history, container, false);
        // Binding here fills recyclerView before onViewCreated configures it.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle b = getArguments();
        // getArguments is null unless the fragment came from newInstance. A missing key gives a
        // null type, which the adapter then treats as View in every row.
        rewardType = (RewardType) b.getSerializable("rewardType");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(S2Application.appContext, DividerItemDecoration.VERTICAL));
        adapter = new RewardHistoryAdapter(new ArrayList<>(), getContext(), rewardType);
        recyclerView.setAdapter(adapter);

        showLoading(getString(R.string.loading), false);

        // The type is sent as a code: Sub gives "1", and View or anything else gives "2".
        String type = rewardType == RewardType.Sub ? "1" : "2";
        HistoryCallback callback = new HistoryCallback(this);
        Map<String, String> commonParams = SubscriptionApi.commonParams();
        // The common parameters are extended with the type before the request is built, so the
        // request carries both.
        commonParams.put("type",type);
        SubscriptionApi.apiService.fetchHistory(commonParams).enqueue(new ApiCallbackWrapper<>(callback));
    }
}
