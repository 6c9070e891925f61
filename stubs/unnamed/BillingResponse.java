package unnamed;

/**
 * Stand-in for Google Play Billing (the store is not rebuilt here): a result code; 0 is OK, 1 the user cancelled, 3 billing is unavailable.
 */
public final class BillingResponse {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public final int responseCode;

    public BillingResponse(int responseCode) {
        this.responseCode = responseCode;
    }
}
