/*
 * Login answer as parsed from the server: the user, any pending ranking reward, the app token and
 * a set of configuration values.
 */
package unnamed;

/**
 * Answer to the login: the user, the app token and the config values, as strings.
 */
public class LoginResponse extends BaseResponse {
    public UserInfo user;
    public RewardInfo reward;
    public String appToken;
    /**
     * Every value from here on is a string, even those named like numbers or modes, so readers
     * convert them themselves.
     */
    public String timer;
    public String searchMode;
    public String campaignMin;
    public String campaignMax;
    public String coinCreateCampaignSub;
    public String coinReceiveCampaignSub;
    public String coinCreateCampaignView;
    public String coinReceiveCampaignView;
    public String timeWatchVideo;
    public String coinReceiveWatchAds;
    public String referApp;
    public String timeWaitSub;
    public String quickMode;
    public String boostQuota;
    public String updateApp;
    public String todaySub;
    public String checkSubLike;
    public String checkSubSecondMode;
    public String webviewTrialMode;
    public String showVideoAds;
}
