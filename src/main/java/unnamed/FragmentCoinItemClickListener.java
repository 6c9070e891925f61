/*
 * Turns a tap on a coin package row into a store purchase. The row's position picks the package
 * from the fragment's adapter. The package code then goes to the host MainActivity's billing
 * client, which carries the rest of the flow.
 */
package unnamed;

import dev.brasano.viralchannelpro.MainActivity;
import dev.brasano.viralchannelpro.upoint.PurchaseCoinAdapter;
import dev.brasano.viralchannelpro.upoint.PurchaseCoinFragment;

/**
 * A coin package chosen on the buy-coins tab: its purchase flow starts on MainActivity's billing
 * connection, whose purchase listener handles the result.
 */
public class FragmentCoinItemClickListener implements PurchaseCoinAdapter.ItemClickListener {
    public final PurchaseCoinFragment fragment;

    public FragmentCoinItemClickListener(PurchaseCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The host activity is taken to be MainActivity, because the billing client lives there.
        MainActivity activity = (MainActivity) fragment.getActivity();
        // The tapped position indexes the same list that the adapter shows.
        CoinPackage coinPackage = fragment.adapter.items.get(position);
        activity.billingClient.launchBillingFlow(activity, coinPackage.packageCode);
    }
}
