package dev.brasano.viralchannelpro.user_reward;

import java.io.Serializable;

/**
 * Selects subscription or view data in reward lists and requests.
 */
public enum RewardType implements Serializable {
    Sub,
    View
}
