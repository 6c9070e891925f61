package unnamed;

import android.app.Activity;

/**
 * Stand-in for Google Play Billing (the store is not rebuilt here): the connection to the store.
 */
public interface BillingConnection {
    void startConnection(BillingSetupListener listener);

    void endConnection();

    BillingResponse launchBillingFlow(Activity activity, String productId);

    void acknowledgePurchase(AckParams params, AckResponseListener listener);
}
