/*
 * Signs a user in, seeds the running ApiServer with that user's campaigns, subscriptions and
 * twelve payments, then drives the profile and payment-history screens through the UI and checks
 * what they show. The main activity and the server both come from TestHost. Each new screen is
 * built by hand from the intent the previous screen started, and every check that depends on a
 * server reply waits for that reply first.
 */
package dev.brasano.viralchannelpro.my_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dev.brasano.viralchannelpro.MainActivity;
import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

import unnamed.AppUtils;
import unnamed.PaymentItem;
import unnamed.TextDrawable;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    @Test
    public void theDrawerPhotoOpensTheServersProfileAndItsPaymentHistoryPages() {
        String email = "profile@example.com";
        MainActivity main = TestHost.signIn(email);
        ApiServer server = TestHost.start();
        ApiServer.Campaign done = server.addCampaign(email, "1", "profVideo01", 1, 60);
        server.subscribe("fan@example.com", done.record.campaignId);
        server.addCampaign(email, "2", "profVideo02", 5, 60);
        // The user subscribes to two campaigns owned by another account, which the profile is
        // expected to report as two subscriptions this month.
        server.subscribe(email, server.addCampaign("owner@example.com", "1", "ownerVideo1", 5, 60).record.campaignId);
        server.subscribe(email, server.addCampaign("owner@example.com", "1", "ownerVideo2", 5, 60).record.campaignId);
        ApiServer.User user = server.user(email);
        // Payment i holds 100·i coins and was bought i days ago (86,400 seconds a day). Inserting
        // at 0 leaves the oldest, 1200-coin payment first in the list, yet the history is expected
        // to open with 100 and end with 1200.
        for (int i = 1; i <= 12; i++) {
            PaymentItem payment = new PaymentItem();
            payment.coin = String.valueOf(i * 100);
            payment.purchaseDate = String.valueOf(ApiServer.now() - i * 86_400);
            user.payments.add(0, payment);
        }

        main.thumbView.performClick();
        // Robolectric records the started intent without launching it, so the profile activity is
        // built from that intent.
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestHost.waitFor("the profile", () -> email.equals(profile.tvEmail.getText().toString()));
        assertEquals("120", profile.tvCoin.getText().toString());
        assertEquals("2", profile.tvSubThisMonth.getText().toString());
        assertEquals("1", profile.tvRankSubThisMonth.getText().toString());
        assertEquals("0", profile.tvRankViewThisMonth.getText().toString());
        assertEquals("1", profile.tvCompletedCampaigns.getText().toString());
        assertEquals("1", profile.tvInCompletedCampaigns.getText().toString());
        assertEquals("2", profile.tvTotalSubs.getText().toString());
        // jointAt is in seconds, so it is scaled to milliseconds before formatting; endsWith
        // allows for label text in front of the date.
        assertTrue(profile.tvJointAt.getText().toString().endsWith(AppUtils.formatDate(user.jointAt * 1000)));
        assertTrue(profile.ivThumb.getDrawable() instanceof TextDrawable);

        profile.ivPaymentHistory.performClick();
        Intent opened = shadowOf(profile).getNextStartedActivity();
        PayHistoryActivity history = Robolectric.buildActivity(PayHistoryActivity.class, opened).setup().get();
        // Only ten of the twelve payments arrive on the first page.
        TestHost.waitFor("the first page", () -> history.adapter.items != null && history.adapter.items.size() == 10);
        assertEquals("100", history.adapter.items.get(0).coin);
        assertEquals(history.getString(R.string.buy_coin_history), history.toolbar.getTitle().toString());
        // Asking for the next ten from lastIndex returns the remaining two, after which lastIndex
        // is expected to be empty.
        history.loadPayHistory(history.lastIndex, "10");
        TestHost.waitFor("the last page", () -> history.adapter.items.size() == 12);
        assertEquals("1200", history.adapter.items.get(11).coin);
        assertEquals("", history.lastIndex);
    }
}
