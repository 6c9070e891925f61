/*
 * Ranking variant of RewardListCallback: the base handles the loading and errors, and this class
 * only passes the rows to the rank adapter.
 */
package unnamed;

import dev.brasano.viralchannelpro.user_reward.Reward_RankFragment;

/**
 * Fills the reward rank list from the server's answer.
 */
public class RankCallback extends RewardListCallback<RewardRankResponse> {
    /**
     * Typed reference to the fragment, needed to reach its adapter.
     */
    public final Reward_RankFragment rewardFragment;

    public RankCallback(Reward_RankFragment fragment) {
        super(fragment);
        this.rewardFragment = fragment;
    }

    @Override
    public void showItems(RewardRankResponse result) {
        rewardFragment.adapter.setItems(result.items);
    }
}
