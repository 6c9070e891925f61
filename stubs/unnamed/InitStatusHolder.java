package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): the status of an SDK start.
 */
public final class InitStatusHolder {
    public final MobileAdsState state;

    public InitStatusHolder(MobileAdsState state) {
        this.state = state;
    }
}
