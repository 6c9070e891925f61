/*
 * Reward-history variant of RewardListCallback: the base ends the loading and handles errors, and
 * this class only passes the rows on.
 */
package unnamed;

import dev.brasano.viralchannelpro.user_reward.Reward_HistoryFragment;

/**
 * Fills the reward history list from the server's answer.
 */
public class HistoryCallback extends RewardListCallback<RewardHistoryResponse> {
    /**
     * Typed reference to the fragment, because the base holds it only as BaseFragment and the
     * adapter is not reachable that way.
     */
    public final Reward_HistoryFragment rewardFragment;

    public HistoryCallback(Reward_HistoryFragment fragment) {
        super(fragment);
        this.rewardFragment = fragment;
    }

    @Override
    public void showItems(RewardHistoryResponse result) {
        rewardFragment.adapter.setItems(result.items);
    }
}
