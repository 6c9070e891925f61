/*
 * Wraps the list of past winners in the common answer shape.
 */
package unnamed;

import java.util.List;

/**
 * Past ranking winners.
 */
public class RewardHistoryResponse extends BaseResponse {
    public List<RewardHistoryItem> items;
}
