package unnamed;

/**
 * Stand-in for Google Play Billing (the store is not rebuilt here): receives the outcome of connecting to the store.
 */
public interface BillingSetupListener {
    void onSetupFinished(BillingResponse billingResult);

    void onServiceDisconnected();
}
