package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): the events of a rewarded video.
 */
public interface RewardedVideoListener {
    void onAdLoaded();

    void onAdOpened();

    void onVideoStarted();

    void onVideoCompleted();

    void onRewarded(Reward reward);

    void onAdClosed();

    void onAdLeftApplication();

    void onAdFailedToLoad(int errorCode);
}
