package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): the targeting of an ad request; the app sets none.
 */
public final class AdRequestData {
}
