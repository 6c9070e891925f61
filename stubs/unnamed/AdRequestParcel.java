package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): a request as sent to the ad service.
 */
public final class AdRequestParcel {
    public final AdRequestData data;

    public AdRequestParcel(AdRequestData data) {
        this.data = data;
    }
}
