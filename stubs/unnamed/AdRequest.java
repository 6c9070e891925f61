package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): an ad request, built empty.
 */
public final class AdRequest {
    public final AdRequestData data = new AdRequestData();

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
