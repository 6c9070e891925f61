/*
 * Reacts to a tap on a coin package row by storing that package on the purchase activity and
 * starting the store purchase for its product code.
 */
package unnamed;

import dev.brasano.viralchannelpro.upoint.PurchaseCoinActivity;
import dev.brasano.viralchannelpro.upoint.PurchaseCoinAdapter;

/**
 * A coin package chosen on PurchaseCoinActivity: kept as the package being bought, then its
 * purchase flow starts; the result arrives in the activity's purchase listener.
 */
public class ActivityCoinItemClickListener implements PurchaseCoinAdapter.ItemClickListener {
    public final PurchaseCoinActivity activity;

    public ActivityCoinItemClickListener(PurchaseCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the adapter's current items, so a position from an older list can pick
        // another package or throw.
        activity.coinPackage = activity.adapter.items.get(position);
        activity.billingClient.launchBillingFlow(activity, activity.coinPackage.packageCode);
    }
}
