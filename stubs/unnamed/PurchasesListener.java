package unnamed;

import java.util.List;

/**
 * Stand-in for Google Play Billing (the store is not rebuilt here): receives the outcome of a purchase flow.
 */
public interface PurchasesListener {
    void onPurchasesUpdated(BillingResponse billingResult, List<StorePurchase> purchases);
}
