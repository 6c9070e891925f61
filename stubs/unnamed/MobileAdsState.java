package unnamed;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): the SDK's state, with the one rewarded video of the app.
 */
public final class MobileAdsState {
    public static final MobileAdsState instance = new MobileAdsState();

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public AdsSettingManager settingManager;
    public RequestConfig requestConfig = new RequestConfig();
    public InitStatusHolder initStatus;
    public RewardedVideoController rewardedVideo;

    public static MobileAdsState getInstance() {
        return instance;
    }

    public void createSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new AdsSettingManager();
        }
    }

    /**
     * A fixed string here, where the Mobile Ads SDK reports the version of the SDK actually
     * running.
     */
    public String getVersion() {
        return "0.0.0";
    }

    public RewardedVideo getRewardedVideoAd(Context context) {
        synchronized (lock) {
            if (rewardedVideo == null) {
                rewardedVideo = new RewardedVideoController(context.getApplicationContext());
            }
            initialized = true;
            return rewardedVideo;
        }
    }
}
