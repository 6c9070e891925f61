/*
 * Covers the user's own campaigns. They are listed and deleted in the main screen's tab and in the
 * drawer screen, paged twenty at a time by a cursor, and opened in a detail screen with their
 * viewers. Pasted URLs become search-history rows, and a new campaign is created at its cost or
 * refused. Each test signs a user in, seeds the shared ApiServer through TestHost.start and waits
 * with TestHost.waitFor where answers come from the server thread. Helpers open the tab, search a
 * URL, count history rows off the main thread and click through popups and confirm dialogs.
 */
package dev.brasano.viralchannelpro.my_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.brasano.viralchannelpro.MainActivity;
import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.TestHost;
import dev.brasano.viralchannelpro.base_model.CampaignResult;
import dev.brasano.viralchannelpro.my_account.detail.CpDetailActivity;
import dev.brasano.viralchannelpro.my_account.detail.CpDetailAdapter;
import dev.brasano.viralchannelpro.my_account.newcampaign.CreateCp1Activity;
import dev.brasano.viralchannelpro.my_account.newcampaign.Search1Activity;
import dev.brasano.viralchannelpro.my_account.newcampaign.SearchAdapter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {

    @Test
    public void myCampaignsAreListedInTheTabAndTheScreenAndDeletedFromTheRowMenu() {
        String email = "mine@example.com";
        MainActivity main = TestHost.signIn(email);
        // start returns the same server that signIn used; seeding after sign-in still counts
        // because the tab loads only when it is selected below.
        ApiServer server = TestHost.start();
        server.addCampaign(email, "1", "olderVideo1", 20, 60);
        ApiServer.Campaign middle = server.addCampaign(email, "1", "middleVideo", 20, 60);
        ApiServer.Campaign newer = server.addCampaign(email, "1", "newerVideo1", 20, 60);
        // One subscriber on the newest campaign makes its state read 1/20.
        server.subscribe("fan@example.com", newer.record.campaignId);
        // Another owner's campaign must not appear, so the tab expects exactly three.
        server.addCampaign("not.mine@example.com", "1", "notMine0001", 20, 60);

        MyCpFragment tab = campaignsTab(main);
        TestHost.waitFor("my campaigns", () -> tab.adapter.getItemCount() == 3);
        MyCpAdapter.ViewHolder row = (MyCpAdapter.ViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(0);
        // Newest first: row 0 is the last campaign added.
        assertEquals("newerVideo1", row.tvSourceId.getText().toString());
        assertEquals("1/20 " + main.getString(R.string.subscribes), row.tvState.getText().toString());
        // Binding a result without counts hides the progress bar; rebinding the real item shows it
        // again, so the holder resets both ways.
        row.bindData(new CampaignResult("noCountsVid", ""), 0);
        assertEquals(View.GONE, row.pbState.getVisibility());
        row.bindData(tab.adapter.items.get(0), 0);
        assertEquals(View.VISIBLE, row.pbState.getVisibility());

        // After row 0 is deleted, the middle campaign moves up to row 0 and is deleted next; the
        // server confirms each removal.
        delete(row);
        TestHost.waitFor("the removal", () -> tab.adapter.getItemCount() == 2);
        assertNull(server.campaign(newer.record.campaignId));
        delete((MyCpAdapter.ViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(0));
        TestHost.waitFor("the removal of the row that moved up", () -> tab.adapter.getItemCount() == 1);
        assertNull(server.campaign(middle.record.campaignId));
        assertEquals("olderVideo1", tab.adapter.items.get(0).getSourceId());

        MyCampaignActivity screen = Robolectric.buildActivity(MyCampaignActivity.class).setup().get();
        TestHost.waitFor("the drawer screen's list", () -> screen.adapter.getItemCount() == 1);
        screen.onRefresh();
        // The refresh must end with the spinner stopped and the single campaign still listed.
        TestHost.waitFor("the refreshed list", () -> screen.adapter.getItemCount() == 1 && !screen.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void myCampaignsComeTwentyAPageAndTheNextPageFollowsItsCursor() {
        String email = "many@example.com";
        MainActivity main = TestHost.signIn(email);
        for (int i = 0; i < 25; i++) {
            // Adds 25 campaigns oldest first; %02d gives the ids manyVideo00 to manyVideo24.
            TestHost.start().addCampaign(email, "2", String.format("manyVideo%02d", i), 10, 60);
        }
        MyCpFragment tab = campaignsTab(main);
        TestHost.waitFor("the first page", () -> tab.adapter.getItemCount() == 20);
        // The cursor from the first page asks for the remaining five.
        tab.loadCampaigns(tab.pageCursor);
        TestHost.waitFor("the second page", () -> tab.adapter.getItemCount() == 25);
        // The oldest campaign, manyVideo00, ends up last at index 24.
        assertEquals("manyVideo00", tab.adapter.items.get(24).getSourceId());
        // After the last page the cursor is "-1".
        assertEquals("-1", tab.pageCursor);
    }

    @Test
    public void detailShowsTheHeaderAndViewersAndAViewerOpensItsChannelOrIsReported() {
        String email = "detail@example.com";
        MainActivity main = TestHost.signIn(email);
        ApiServer server = TestHost.start();
        ApiServer.Campaign campaign = server.addCampaign(email, "2", "detailVideo", 10, 60);
        // Gives the watcher a channel id, used below in the channel link and in the report text.
        server.userFor("watcher@example.com").channelId = "UCwatcher";
        server.subscribe("watcher@example.com", campaign.record.campaignId);

        MyCpFragment tab = campaignsTab(main);
        TestHost.waitFor("my campaigns", () -> tab.adapter.getItemCount() == 1);
        tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        CpDetailActivity detail = Robolectric.buildActivity(CpDetailActivity.class, opened).setup().get();
        TestHost.waitFor("the viewers", () -> detail.adapter.viewers.size() == 1);
        RecyclerView list = detail.rcvViewers;
        // Measures and lays out the list by hand so view holders exist for the header and the
        // first viewer.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        CpDetailAdapter.HeaderViewHolder header = (CpDetailAdapter.HeaderViewHolder) list.findViewHolderForAdapterPosition(0);
        // The header row's text views from index 2 on read 1/10 when joined, for one viewer out of
        // ten.
        assertEquals("1/10", texts((ViewGroup) header.tvProgress.getParent(), 2));
        assertEquals(detail.getString(R.string.inprogress), header.tvFinishedAt.getText().toString());
        CpDetailAdapter.ViewHolder viewer = (CpDetailAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("watcher@example.com", viewer.tvChannelName.getText().toString());

        viewer.itemView.performClick();
        // Tapping a viewer opens its channel URL, built from the channelId.
        assertEquals("http://www.youtube.com/channel/UCwatcher", shadowOf(detail).getNextStartedActivity().getDataString());
        viewer.ivOptions.performClick();
        latestPopup().getContentView().findViewById(R.id.lnrReport).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        // Reporting sends a SENDTO intent whose text carries the viewer's channel id.
        assertEquals(Intent.ACTION_SENDTO, report.getAction());
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).contains("UCwatcher"));
    }

    @Test
    public void aPastedUrlBecomesARowThatIsKeptOnceInTheHistoryAndOpensTheCreateScreen() {
        MainActivity main = TestHost.signIn("search@example.com");
        campaignsTab(main).fabAdd.performClick();
        Search1Activity search = Robolectric.buildActivity(Search1Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Seven searches grow the history from 1 to 7 rows.
        for (int i = 0; i < 7; i++) {
            search(search, "https://www.youtube.com/watch?v=searchVid" + i, i + 1);
        }
        // Searching searchVid6 again leaves 7 rows, so a repeat is not stored twice; this screen's
        // adapter then shows only that one row.
        search(search, "https://www.youtube.com/watch?v=searchVid6", 7);
        assertEquals(1, search.adapter.getItemCount());
        assertEquals("searchVid6", search.adapter.items.get(0).videoId);

        // A host other than YouTube is refused with a toast, and the history stays at 7.
        search(search, "https://example.com/watch?v=searchVid7", 7);
        assertEquals(search.getString(R.string.invalid_video_url), ShadowToast.getTextOfLatestToast());

        Search1Activity again = Robolectric.buildActivity(Search1Activity.class).setup().get();
        // A fresh screen loads history six rows at a time, newest first.
        TestHost.waitFor("the first history page", () -> again.adapter.getItemCount() == 6);
        assertEquals("searchVid6", again.adapter.items.get(0).videoId);
        SearchAdapter.ViewHolder newest = (SearchAdapter.ViewHolder) again.rcvHistory.findViewHolderForAdapterPosition(0);
        // The adapter drops the row at once, from 6 to 5, while the table row is removed in the
        // background, from 7 to 6.
        newest.ivDelete.performClick();
        assertEquals(5, again.adapter.getItemCount());
        TestHost.waitFor("the deleted row", () -> historyRows(again) == 6);
        // The next page fills the list to 6 again: searchVid5 to searchVid1 plus searchVid0 last
        // at index 5.
        again.new HistoryLoadTask().execute();
        TestHost.waitFor("the next history page", () -> again.adapter.getItemCount() == 6);
        assertEquals("searchVid0", again.adapter.items.get(5).videoId);

        again.rcvHistory.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent create = shadowOf(again).getNextStartedActivity();
        assertEquals(CreateCp1Activity.class.getName(), create.getComponent().getClassName());
        // A new screen confirms the deletion was stored: six rows, with searchVid5 first.
        Search1Activity afterDelete = Robolectric.buildActivity(Search1Activity.class).setup().get();
        TestHost.waitFor("the history without the deleted row", () -> afterDelete.adapter.getItemCount() == 6);
        assertEquals("searchVid5", afterDelete.adapter.items.get(0).videoId);
    }

    @Test
    public void aNewCampaignCostsItsEstimateAndTheMainScreenListsIt() {
        String email = "creator@example.com";
        MainActivity main = TestHost.signIn(email);
        CreateCp1Activity create = createScreen(main, "createdVid1");
        create.edValue.setText("10");
        // At the default watch time, 10 subscribes cost 100 coins.
        assertEquals("Cost: 100 coins", create.tvCoinConverted.getText().toString());
        confirm(create);

        TestHost.waitFor("the return to the main screen", () -> shadowOf(create).peekNextStartedActivity() != null);
        Intent back = shadowOf(create).getNextStartedActivity();
        assertTrue(create.isFinishing());
        // The cost comes out of the 100 starting coins, leaving 0.
        assertEquals(0, TestHost.start().user(email).point);
        // The main screen receives the intent the create screen started through onNewIntent, which
        // reloads the campaigns tab.
        main.onNewIntent(back);
        TestHost.waitFor("the new campaign in the list", () -> main.campaignFragment.adapter.getItemCount() == 1);
        assertEquals("createdVid1", main.campaignFragment.adapter.items.get(0).getSourceId());
    }

    @Test
    public void createIsRefusedOutOfRangeWithoutTheCoinsOrForARunningCampaign() {
        String email = "refused@example.com";
        CreateCp1Activity create = createScreen(TestHost.signIn(email), "refusedVid1");
        // 5 is out of range, so the converted text shows invalid and confirming is refused with a
        // toast.
        create.edValue.setText("5");
        assertEquals(create.getString(R.string.invalid_number), create.tvCoinConverted.getText().toString());
        confirm(create);
        assertEquals(create.getString(R.string.pls_input_valid_number), ShadowToast.getTextOfLatestToast());
        // The second watch time still leaves 5 invalid.
        create.spnWatchTime.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(create.getString(R.string.invalid_number), create.tvCoinConverted.getText().toString());
        create.spnWatchTime.setSelection(0);
        // An 11-digit number, larger than the int maximum, is shown as invalid.
        create.edValue.setText("12345678901");
        confirm(create);
        assertEquals(create.getString(R.string.invalid_number), create.tvCoinConverted.getText().toString());

        // 11 subscribes cost 110, more than the 100 starting coins, so the create is refused.
        create.edValue.setText("11");
        confirm(create);
        assertEquals(create.getString(R.string.not_enough_coin), ShadowToast.getTextOfLatestToast());

        // A running campaign for the same video makes the server refuse a new one.
        TestHost.start().addCampaign(email, "1", "refusedVid1", 10, 60);
        create.edValue.setText("10");
        confirm(create);
        // The duplicate notice is the dialog whose cancel button is hidden.
        TestHost.waitFor("the duplicate notice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).getVisibility() == View.GONE);
        Dialog duplicate = ShadowDialog.getLatestDialog();
        assertEquals(String.format(create.getString(R.string.create_duplicate_campaign), create.getString(R.string.Channel)),
                ((TextView) duplicate.findViewById(R.id.tvContent)).getText().toString());
        // A refused create leaves the coins at the starting amount.
        assertEquals(String.valueOf(ApiServer.STARTING_COINS), String.valueOf(TestHost.start().user(email).point));
    }

    private static MyCpFragment campaignsTab(MainActivity main) {
        // Selecting the menu item creates the tab's fragment; waiting until it is visible means
        // its views exist.
        main.bottomNavigation.setSelectedItemId(R.id.action_campaign);
        TestHost.waitFor("the campaigns tab", () -> main.campaignFragment != null && main.campaignFragment.isVisible());
        return main.campaignFragment;
    }

    /**
     * Searches the URL and waits until the history holds the given number of rows.
     */
    private static void search(Search1Activity search, String url, int historyRows) {
        // setQuery with false does not submit; the search button does.
        search.searchView.setQuery(url, false);
        search.btnSearch.performClick();
        TestHost.waitFor("the history rows", () -> historyRows(search) == historyRows);
    }

    /**
     * The rows in the search history table, read off the main thread as Room requires.
     */
    private static int historyRows(Search1Activity search) {
        FutureTask<Integer> count = new FutureTask<>(() -> {
            // Reads the SearchHistory table directly, and try-with-resources closes the cursor.
            try (Cursor rows = search.database.query("SELECT * FROM SearchHistory", null)) {
                return rows.getCount();
            }
        });
        new Thread(count).start();
        try {
            // get blocks until the worker thread finishes; a failing query arrives as an
            // ExecutionException and fails the test.
            return count.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The create screen as the campaigns tab's add button and the search screen open it for a
     * pasted URL.
     */
    private static CreateCp1Activity createScreen(MainActivity main, String videoId) {
        campaignsTab(main).fabAdd.performClick();
        Search1Activity search = Robolectric.buildActivity(Search1Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // A new screen's history holds one row, this URL's video, so row 0 opens the create screen
        // for it.
        search(search, "https://www.youtube.com/watch?v=" + videoId, 1);
        search.rcvHistory.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        return Robolectric.buildActivity(CreateCp1Activity.class, intent).setup().get();
    }

    private static void delete(MyCpAdapter.ViewHolder row) {
        // The row menu opens in a popup; remove shows a confirm dialog whose agree button sends
        // the delete.
        row.ivOptions.performClick();
        latestPopup().getContentView().findViewById(R.id.remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
    }

    private static void confirm(CreateCp1Activity create) {
        // Save first shows a confirm dialog; only its agree button goes on to the checks.
        create.btnSave.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
    }

    /**
     * The texts of the row's views from the given index on, as they read side by side.
     */
    private static String texts(ViewGroup row, int from) {
        StringBuilder text = new StringBuilder();
        for (int i = from; i < row.getChildCount(); i++) {
            // Each child from the index on must be a TextView, or the cast fails.
            text.append(((TextView) row.getChildAt(i)).getText());
        }
        return text.toString();
    }

    private static PopupWindow latestPopup() {
        // The application's shadow records the most recent popup window, whichever view opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
