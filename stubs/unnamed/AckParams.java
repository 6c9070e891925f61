package unnamed;

/**
 * Stand-in for Google Play Billing (the store is not rebuilt here): the purchase to acknowledge.
 */
public final class AckParams {
    public String purchaseToken;
}
