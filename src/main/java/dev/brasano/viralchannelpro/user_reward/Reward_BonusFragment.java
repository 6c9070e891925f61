/*
 * Shows the bonus list for one reward type. newInstance stores the type in the arguments. Once the
 * view exists, onViewCreated reads it back and attaches an empty RewardBonusAdapter with a
 * vertical divider. It then shows a loading message and sends the bonus request with a callback
 * that is given this fragment.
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
import unnamed.BonusCallback;
import unnamed.SubscriptionApi;

public class Reward_BonusFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public RewardType rewardType = RewardType.Sub;
    public RewardBonusAdapter adapter;

    /**
     * The fragment has to be created through this method, since onViewCreated reads the type from
     * the arguments and would fail on a null bundle.
     */
    public static Reward_BonusFragment newInstance(RewardType rewardType) {
        Bundle args = new Bundle();
        args.putSerializable("rewardType", rewardType);
        Reward_BonusFragment fragment = new Reward_BonusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reward_bonus, container, false);
        // Fills the annotated recyclerView field from the inflated layout, which must happen
        // before onViewCreated uses it.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle b = getArguments();
        rewardType = (RewardType) b.get("rewardType");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(S2Application.appContext, DividerItemDecoration.VERTICAL));
        adapter = new RewardBonusAdapter(new ArrayList<>(), getContext(), rewardType);
        recyclerView.setAdapter(adapter);

        showLoading(getString(R.string.loading), false);

        BonusCallback callback = new BonusCallback(this);
        // Unlike the history and rank screens, no type parameter is added, so the request is the
        // same for both reward types.
        Map<String, String> commonParams = SubscriptionApi.commonParams();
        SubscriptionApi.apiService.fetchBonus(commonParams).enqueue(new ApiCallbackWrapper<>(callback));
    }

}
