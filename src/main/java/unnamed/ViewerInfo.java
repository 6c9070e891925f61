/*
 * Plain field holder for one viewer row; every value is a string.
 */
package unnamed;

/**
 * A user who subscribed to or viewed a campaign.
 */
public class ViewerInfo {
    public String name;
    public String channelId;
    public String thumbUrl;
    public String viewedAt;
}
