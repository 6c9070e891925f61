/*
 * Profile figures as received. Every value, counts and ranks included, is a string, so any
 * arithmetic or sorting on them needs a conversion first.
 */
package unnamed;

/**
 * The user's profile figures.
 */
public class ProfileData {
    public String email;
    public String channelName;
    public String joinedAt;
    public String coin;
    public String subThisMonth;
    public String rankSubThisMonth;
    public String viewThisMonth;
    public String rankViewThisMonth;
    public String completedSubCampaigns;
    public String completedViewCampaigns;
    public String inCompletedSubCampaigns;
    public String inCompletedViewCampaigns;
    public String totalSubs;
    public String totalViews;
}
