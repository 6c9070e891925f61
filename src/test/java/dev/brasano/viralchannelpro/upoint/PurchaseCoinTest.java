/*
 * Exercises coin buying through two entry points: the main activity's buy-coin tab and the
 * drawer's PurchaseCoinActivity. On every click the billing connection delivers the purchase
 * queued by BillingConnectionImpl.payNext, and the ApiServer decides whether its token was paid. A
 * click with nothing queued ends in the "Buy coin error" toast. A queued, paid purchase is
 * verified and credited. An order id of unexpected form, or an unpaid token, is refused with a
 * dialog and no credit.
 */
package dev.brasano.viralchannelpro.upoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import dev.brasano.viralchannelpro.MainActivity;
import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.TestHost;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

import unnamed.BillingConnectionImpl;
import unnamed.StorePurchase;

@RunWith(RobolectricTestRunner.class)
public class PurchaseCoinTest {

    @Test
    public void theBuyCoinsTabListsThePackagesAndAPaidPurchaseIsVerifiedAndCredited() throws JSONException {
        String email = "buyer@example.com";
        MainActivity main = TestHost.signIn(email);
        main.bottomNavigation.setSelectedItemId(R.id.action_buy_coin);
        TestHost.waitFor("the packages", () -> main.purchaseCoinFragment != null && main.purchaseCoinFragment.adapter.getItemCount() == 3);
        RecyclerView list = main.purchaseCoinFragment.recyclerView;
        // Package position 1 is the 5,500-coin pack, shown with a thousands separator.
        assertEquals("5,500 coins", ((PurchaseCoinAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1)).tvTotalCoin.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // No purchase has been queued yet, so the click fails at the billing step.
        assertEquals("Buy coin error", ShadowToast.getTextOfLatestToast());

        // The token is marked paid on the server before the purchase is queued; the second test
        // shows that an unpaid token is refused.
        TestHost.start().markPaid("tab-token-1");
        BillingConnectionImpl.payNext(purchase("GPA.1111-2222", "coin_pack_2", "tab-token-1"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A new user starts with 100 coins (the second test checks this), so crediting 5,500 gives
        // 5,600, and the newest payment record holds the 5,500.
        TestHost.waitFor("the credited coins", () -> main.coinText.getText().toString().equals("5,600"));
        assertEquals(main.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        ApiServer.User user = TestHost.start().user(email);
        assertEquals(5600, user.point);
        assertEquals("5500", user.payments.get(0).coin);
    }

    @Test
    public void theDrawerScreenRefusesAnUnknownOrderAndAnUnpaidToken() throws JSONException {
        String email = "screen.buyer@example.com";
        TestHost.signIn(email);
        PurchaseCoinActivity screen = Robolectric.buildActivity(PurchaseCoinActivity.class).setup().get();
        TestHost.waitFor("the packages", () -> screen.adapter.getItemCount() == 3);
        // Setting refreshing first mimics a pull-to-refresh, so the wait can confirm that the
        // reload clears the spinner.
        screen.swipeRefreshLayout.setRefreshing(true);
        screen.onRefresh();
        TestHost.waitFor("the refreshed packages", () -> screen.adapter.getItemCount() == 3 && !screen.swipeRefreshLayout.isRefreshing());

        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Buy coin error", ShadowToast.getTextOfLatestToast());

        // This order id lacks the GPA. prefix of the accepted one, and the click is expected to
        // raise the stop_hacking warning; confirming it must leave the loading dialog closed.
        BillingConnectionImpl.payNext(purchase("1234-5678", "coin_pack_1", "odd-token"));
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.stop_hacking), shadowOf(warning).getMessage().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.loadingDialog.isShowing());

        BillingConnectionImpl.payNext(purchase("GPA.3333-4444", "coin_pack_1", "unpaid-token"));
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // ProgressDialog is itself an AlertDialog, so the wait excludes it and the earlier warning
        // in order to catch only the new refusal.
        TestHost.waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog() != warning);
        assertEquals("This purchase could not be verified.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The refused purchase leaves the starting 100 coins untouched.
        assertEquals(100, TestHost.start().user(email).point);
    }

    /**
     * A purchase as the store reports a paid one.
     */
    private static StorePurchase purchase(String orderId, String productId, String token) throws JSONException {
        // Builds the store's purchase JSON by string concatenation, so the ids and token must
        // contain no quotes; the signature is a fixed string.
        return new StorePurchase("{\"orderId\":\"" + orderId + "\",\"packageName\":\"dev.brasano.viralchannelpro\",\"productId\":\""
                + productId + "\",\"purchaseTime\":1700000000000,\"purchaseToken\":\"" + token + "\"}", "signature");
    }
}
