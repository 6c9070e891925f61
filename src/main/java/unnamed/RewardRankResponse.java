/*
 * Wraps this month's ranked channels in the common answer shape.
 */
package unnamed;

import java.util.List;

/**
 * This month's ranking.
 */
public class RewardRankResponse extends BaseResponse {
    public List<RewardRankItem> items;
}
