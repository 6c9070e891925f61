package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): a rewarded video that can be shown once loaded.
 */
public interface RewardedVideo {
    boolean isLoaded();

    void show();
}
