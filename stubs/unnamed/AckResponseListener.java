package unnamed;

/**
 * Stand-in for Google Play Billing (the store is not rebuilt here): receives the outcome of acknowledging a purchase.
 */
public interface AckResponseListener {
    void onAckResponse(BillingResponse billingResult, String purchaseToken);
}
