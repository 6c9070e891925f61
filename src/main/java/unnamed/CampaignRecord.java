/*
 * Holds one campaign as received, with every field kept as a string; AppUtils.toCampaignList wraps
 * each record in a CampaignResult.
 */
package unnamed;

/**
 * One campaign as the server sends it.
 */
public class CampaignRecord {
    public String userName;
    public String campaignType;
    public String sourceId;
    public String sourceName;
    public String thumb;
    /**
     * Counts stay as text and need parsing before any arithmetic.
     */
    public String total;
    public String progress;
    public String timeCreate;
    public String timeFinish;
    public String userId;
    public String campaignId;
    public String videoId;
    public String watchTime;
    public String videoName;
    public String videoDesc;
    public String videoThumb;
}
