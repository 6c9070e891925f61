/*
 * One ranked channel, with its counts and thumbnail as strings.
 */
package unnamed;

/**
 * A channel in this month's ranking.
 */
public class RewardRankItem {
    public String channelName;
    public String thumbUrl;
    public String subCount;
    public String viewCount;
}
