/*
 * List of rank bonuses in the order the server sends them.
 */
package unnamed;

import java.util.List;

/**
 * The bonus of each rank.
 */
public class RewardBonusResponse extends BaseResponse {
    public List<RewardBonusItem> items;
}
