package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

/**
 * Stand-in for Google Play Billing (the store is not rebuilt here). There is no store to pay: a purchase flow answers BILLING_UNAVAILABLE to the purchases
 * listener, unless a test has handed in a paid purchase with payNext, which the next flow
 * reports instead. Acknowledging always succeeds.
 */
public class BillingConnectionImpl implements BillingConnection {
    /**
     * A paid purchase that only a test's own call sets; taken by the next purchase flow.
     */
    public static StorePurchase paidPurchase;

    public final Context context;
    public final PurchasesListener listener;
    public boolean connected;

    public BillingConnectionImpl(Object unused, Context context, PurchasesListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static void payNext(StorePurchase purchase) {
        paidPurchase = purchase;
    }

    @Override
    public void startConnection(BillingSetupListener setupListener) {
        // Setup reports OK at once on the calling thread, where Play Billing binds to the store
        // and answers the listener later.
        connected = true;
        setupListener.onSetupFinished(new BillingResponse(BillingResponse.OK));
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    @Override
    public BillingResponse launchBillingFlow(Activity activity, String productId) {
        StorePurchase purchase = paidPurchase;
        paidPurchase = null;
        if (purchase == null) {
            BillingResponse unpaid = new BillingResponse(BillingResponse.BILLING_UNAVAILABLE);
            listener.onPurchasesUpdated(unpaid, null);
            return unpaid;
        }
        BillingResponse ok = new BillingResponse(BillingResponse.OK);
        listener.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        return ok;
    }

    @Override
    public void acknowledgePurchase(AckParams params, AckResponseListener ackListener) {
        ackListener.onAckResponse(new BillingResponse(BillingResponse.OK), params.purchaseToken);
    }
}
