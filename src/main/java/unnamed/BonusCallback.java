/*
 * Puts the rows of a RewardBonusResponse into the bonus fragment's adapter; the rest of the answer
 * handling comes from RewardListCallback.
 */
package unnamed;

import dev.brasano.viralchannelpro.user_reward.Reward_BonusFragment;

/**
 * Fills the reward bonus list from the server's answer.
 */
public class BonusCallback extends RewardListCallback<RewardBonusResponse> {
    public final Reward_BonusFragment rewardFragment;

    public BonusCallback(Reward_BonusFragment fragment) {
        super(fragment);
        this.rewardFragment = fragment;
    }

    @Override
    public void showItems(RewardBonusResponse result) {
        // Replaces the whole list rather than appending to it.
        rewardFragment.adapter.setItems(result.items);
    }
}
