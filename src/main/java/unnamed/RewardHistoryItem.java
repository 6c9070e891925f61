/*
 * One past winner: channel, thumbnail, counts and coins won, all as strings.
 */
package unnamed;

/**
 * A past ranking winner.
 */
public class RewardHistoryItem {
    public String channelName;
    public String thumbUrl;
    public String subCount;
    public String viewCount;
    public String subCoins;
    public String viewCoins;
}
