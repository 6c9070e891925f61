package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): a request for a rewarded video of one ad unit.
 */
public final class RewardedAdRequest {
    public final AdRequestParcel request;
    public final String adUnitId;

    public RewardedAdRequest(AdRequestParcel request, String adUnitId) {
        this.request = request;
        this.adUnitId = adUnitId;
    }
}
