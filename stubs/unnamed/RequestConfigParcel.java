package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): a request configuration as sent to the SDK.
 */
public final class RequestConfigParcel {
    public final RequestConfig config;

    public RequestConfigParcel(RequestConfig config) {
        this.config = config;
    }
}
