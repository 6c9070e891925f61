/*
 * Drives SubscribeActivity's earn flow against the shared ApiServer. Each test seeds campaigns,
 * signs a user in, opens the screen, confirms the subscribe and waits for the YouTube view intent.
 * It then plays the user's return through pause and resume. Robolectric only records started
 * services, so the test builds ResumeApplicationService by hand from the intent the activity
 * started. Time is moved by idling the main looper for set durations and by shifting launchTime
 * into the past, which decides whether the watch counts as long enough. Server config changes are
 * undone in finally blocks because the server is shared by every test in the JVM.
 */
package dev.brasano.viralchannelpro.earn_point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import dev.brasano.viralchannelpro.MainActivity;
import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.S2Application;
import dev.brasano.viralchannelpro.TestHost;
import dev.brasano.viralchannelpro.android_service.ResumeApplicationService;
import dev.brasano.viralchannelpro.earn_point.view.SubApdapter;
import dev.brasano.viralchannelpro.loginyoutube.LoginYoutubeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

import unnamed.AdItem;
import unnamed.YoutubeUserEntity;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestHost.start();
        // The server outlives tests, so campaigns from earlier tests are cleared; users and config
        // are kept.
        server.campaigns.clear();
        // Grants the draw-over-apps permission that the overlay service needs.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void aSubscribeFromTheTabIsWatchedUnderTheOverlayAndCredited() {
        String email = "earner@example.com";
        // Three campaigns by another owner. The last one added, earnVideo01 with 90 seconds, is
        // the one row 0 opens below.
        server.addCampaign("owner@example.com", "1", "earnVideo03", 5, 60);
        server.addCampaign("owner@example.com", "1", "earnVideo02", 5, 60);
        ApiServer.Campaign campaign = server.addCampaign("owner@example.com", "1", "earnVideo01", 5, 90);
        MainActivity main = TestHost.signIn(email);
        // Lets delayed main-thread work from the sign-in run so the subscribe tab starts loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestHost.waitFor("the subscribe list", () -> main.subFragment.adapter != null);
        SubApdapter<?> list = main.subFragment.adapter;
        // Three campaigns plus one AdItem at index 2 make four rows.
        assertEquals(4, list.getItemCount());
        assertTrue(list.items.get(2) instanceof AdItem);
        ((SubApdapter.ViewHolder) main.subFragment.recyclerView.findViewHolderForAdapterPosition(0)).container.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The tab passes orderBy "1", the same value open gives for screens the test builds
        // directly.
        assertEquals("1", opened.getStringExtra("orderBy"));
        ActivityController<SubscribeActivity> controller = Robolectric.buildActivity(SubscribeActivity.class, opened).setup();
        SubscribeActivity subscribe = controller.get();
        // The reward shown for the 90-second campaign is 15, and the same 15 is credited later.
        assertEquals("15", subscribe.coinGetText.getText().toString());

        confirmSubscribe(subscribe);
        Intent youtube = waitForYoutube(subscribe);
        assertEquals("http://www.youtube.com/video/earnVideo01", youtube.getDataString());
        assertEquals("com.google.android.youtube", youtube.getPackage());

        Intent overlay = shadowOf(subscribe).getNextStartedService();
        // create then startCommand runs the service as the system would for the intent the
        // activity started.
        ServiceController<ResumeApplicationService> service = Robolectric.buildService(ResumeApplicationService.class, overlay).create().startCommand(0, 1);
        // After 31 simulated seconds the countdown reads 58; another 60 seconds takes it to the
        // done text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("58", service.get().countDownText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(subscribe.getString(R.string.done_uppercase), service.get().countDownText.getText().toString());
        // Moves the recorded launch 61 seconds into the past, so the return counts as a full watch
        // without a real wait.
        subscribe.launchTime -= 61_000;
        // The home-key broadcast is what makes the overlay service stop itself, as the next check
        // shows.
        subscribe.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // pause then resume is how the return from YouTube reaches the activity.
        controller.pause().resume();
        TestHost.waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("+ 15", ((TextView) success.findViewById(R.id.coin)).getText().toString());
        // The credit reaches the screen, the server and the campaign: 100 starting coins plus 15
        // is 115, progress becomes 1 and the viewer list holds this user.
        assertEquals("115", subscribe.coinText.getText().toString());
        assertEquals(115, server.user(email).point);
        assertEquals("1", campaign.record.progress);
        assertEquals(email, campaign.viewers.get(0).name);
        // todaySub goes from the server's 50 to 49 after one subscribe.
        assertEquals("49", S2Application.todaySub);

        // Closing the success dialog leads to the rating dialog, whose agree button stays hidden
        // until a star is picked.
        success.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertNotNull(rating.findViewById(R.id.star5));
        assertEquals(View.GONE, rating.findViewById(R.id.agree).getVisibility());

        main.subFragment.onRefresh();
        // After a refresh, two campaigns remain and the count is 2, so no ad row is added at that
        // size.
        TestHost.waitFor("the list without the subscribed campaign", () -> main.subFragment.adapter.getItemCount() == 2);
        // Clearing the static and signing in again shows that the value comes back from the
        // server, not from memory.
        S2Application.todaySub = null;
        TestHost.signIn(email);
        assertEquals("49", S2Application.todaySub);
    }

    @Test
    public void aReturnTooSoonAsksToWatchAgainAndTheOverlayCountsTheGivenTime() {
        // A 30-second campaign, yet the overlay asserted below is given 60 seconds.
        server.addCampaign("owner@example.com", "1", "soonVideo01", 5, 30);
        TestHost.signIn("early@example.com");
        ActivityController<SubscribeActivity> controller = open("soonVideo01");
        SubscribeActivity subscribe = controller.get();
        confirmSubscribe(subscribe);
        waitForYoutube(subscribe);
        Intent overlay = shadowOf(subscribe).getNextStartedService();
        assertEquals(60, Robolectric.buildService(ResumeApplicationService.class, overlay).create().startCommand(0, 1).get().watchSeconds);

        // The return comes without moving launchTime, so it is too soon and the rewatch dialog
        // appears.
        controller.pause().resume();
        Dialog rewatch = ShadowDialog.getLatestDialog();
        assertEquals(subscribe.getString(R.string.no_watch_video), ((TextView) rewatch.findViewById(R.id.tvContent)).getText().toString());
        // Agreeing reopens YouTube on the same video.
        rewatch.findViewById(R.id.btnAgree).performClick();
        assertEquals("http://www.youtube.com/video/soonVideo01", shadowOf(subscribe).getNextStartedActivity().getDataString());

        controller.pause().resume();
        // Cancelling stops the wait for a return and credits nothing, so the user keeps the 100
        // starting coins.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertFalse(subscribe.waitingForReturn);
        assertEquals(100, server.user("early@example.com").point);

        // The secondTime extra sets the watch length directly, here 5 seconds.
        Intent retry = new Intent(subscribe, ResumeApplicationService.class)
                .putExtra("campaignInfo", subscribe.campaignInfo).putExtra("secondTime", 5);
        ServiceController<ResumeApplicationService> again = Robolectric.buildService(ResumeApplicationService.class, retry).create().startCommand(0, 1);
        assertEquals(5, again.get().watchSeconds);
        // A second start while running replaces the overlay: none is left behind at the stop.
        View firstOverlay = again.get().countDownView;
        again.startCommand(0, 2).destroy();
        assertFalse(firstOverlay.isAttachedToWindow());
    }

    /**
     * The daily limit is checked twice: by the client against remainingSubscribes, and by the
     * server through its todaySub config.
     */
    @Test
    public void theDailyLimitIsShownBeforeSendingAndWhenTheServerRefuses() {
        server.addCampaign("owner@example.com", "1", "limitVideo1", 5, 60);
        TestHost.signIn("limited@example.com");
        SubscribeActivity subscribe = open("limitVideo1").get();
        // With no subscribes left, the click shows the limit notice and sends no request.
        subscribe.remainingSubscribes = 0;
        subscribe.subscribeButton.performClick();
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals(subscribe.getString(R.string.daily_limit_notice), ((TextView) limit.findViewById(R.id.tvContent)).getText().toString());
        limit.findViewById(R.id.btnCancel).performClick();
        assertFalse(limit.isShowing());

        // todaySub 0 makes the server refuse although the client thinks one subscribe remains;
        // finally restores 50 for the other tests.
        server.config.put("todaySub", "0");
        try {
            subscribe.remainingSubscribes = 1;
            subscribe.requestSubscribe();
            // Waits for a dialog other than the first limit dialog, one that has the content view.
            TestHost.waitFor("the server's limit", () -> ShadowDialog.getLatestDialog() != limit && ShadowDialog.getLatestDialog().findViewById(R.id.tvContent) != null);
        } finally {
            server.config.put("todaySub", "50");
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
        // Agreeing on the server's limit notice closes the screen.
        assertTrue(subscribe.isFinishing());
    }

    @Test
    public void anEndedCampaignMovesOnAndOneThatChangesUnderTheUserIsReplaced() {
        server.addCampaign("owner@example.com", "1", "nextVideo01", 5, 60);
        ApiServer.Campaign ended = server.addCampaign("owner@example.com", "1", "endedVideo1", 5, 60);
        TestHost.signIn("mover@example.com");
        ActivityController<SubscribeActivity> controller = open("endedVideo1");
        SubscribeActivity subscribe = controller.get();
        // Removed after the screen opened, so the subscribe request finds the campaign gone.
        ended.removed = true;
        confirmSubscribe(subscribe);
        AlertDialog ended605 = alert("the 605 notice");
        assertEquals("This campaign has ended. Another one will be loaded.", shadowOf(ended605).getMessage().toString());
        // OK on the 605 notice loads the next campaign into the same screen.
        ended605.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor("the next campaign", () -> "nextVideo01".equals(subscribe.videoId));

        ApiServer.Campaign next = server.campaign(subscribe.campaignId);
        subscribe.subscribeButton.performClick();
        waitForYoutube(subscribe);
        // Removed while the user watches; with launchTime moved back, the return counts as a full
        // watch, so the credit request meets the removed campaign.
        next.removed = true;
        subscribe.launchTime -= 61_000;
        controller.pause().resume();
        AlertDialog changed607 = alert("the 607 notice");
        assertEquals(subscribe.getString(R.string.sub_error_changing_campaign), shadowOf(changed607).getMessage().toString());
        changed607.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No campaign is left to load, so the button is hidden and the wait toast appears.
        assertEquals(View.INVISIBLE, subscribe.subscribeButton.getVisibility());
        TestHost.waitFor("the end of the list", () -> subscribe.getString(R.string.wait_new_channel).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void otherChannelSkipsAChannelSubscribedInThisScreen() {
        server.addCampaign("owner@example.com", "1", "skipVideo01", 5, 60);
        server.addCampaign("owner@example.com", "1", "skipVideo02", 5, 60);
        // Two campaigns share skipVideo02, so moving on must pass the second one too to reach
        // skipVideo01.
        server.addCampaign("owner@example.com", "1", "skipVideo02", 5, 60);
        TestHost.signIn("skipper@example.com");
        SubscribeActivity subscribe = open("skipVideo02").get();
        // Marks the video as already subscribed in this screen, so the click is refused with a
        // toast.
        subscribe.subscribedVideos.add("skipVideo02");
        subscribe.subscribeButton.performClick();
        assertEquals(subscribe.getString(R.string.channel_subed), ShadowToast.getTextOfLatestToast());

        subscribe.findViewById(R.id.other_channel).performClick();
        TestHost.waitFor("the next channel", () -> "skipVideo01".equals(subscribe.videoId));
        // The next channel brings the note back to its first text.
        assertEquals(subscribe.getString(R.string.sub_notice_1), subscribe.noteText.getText().toString());
    }

    @Test
    public void youtubeLoginModeAsksForTheAccountAndChecksTheWatchPage() {
        server.addCampaign("owner@example.com", "1", "checkVideo1", 5, 60);
        // checkSubLike 3 read at sign-in turns on YouTube login mode; the app keeps it after
        // finally restores 1, as the visible account layout shows.
        server.config.put("checkSubLike", "3");
        try {
            TestHost.signIn("checked@example.com");
        } finally {
            server.config.put("checkSubLike", "1");
        }
        ActivityController<SubscribeActivity> controller = open("checkVideo1");
        SubscribeActivity subscribe = controller.get();
        assertEquals(View.VISIBLE, subscribe.accountLayout.getVisibility());
        // With no YouTube user saved, the account row shows this placeholder.
        assertEquals("#Account Name", subscribe.accountName.getText().toString());

        // Subscribing without an account asks for a YouTube login first.
        subscribe.subscribeButton.performClick();
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(subscribe.getString(R.string.message_need_login_youtube), shadowOf(login).getMessage().toString());
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent loginYoutube = shadowOf(subscribe).getNextStartedActivity();
        assertEquals(LoginYoutubeActivity.class.getName(), loginYoutube.getComponent().getClassName());

        // Stores the user that the login screen would have saved, then delivers the result with
        // RESULT_OK, which is -1.
        YoutubeUserEntity user = new YoutubeUserEntity();
        user.name = "Checked Channel";
        S2Application.setYoutubeUser(user);
        shadowOf(subscribe).receiveResult(loginYoutube, -1, new Intent());
        assertEquals("Checked Channel", subscribe.accountName.getText().toString());
        // Closes the dialog that is showing once the account result is handled.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();

        confirmSubscribe(subscribe);
        waitForYoutube(subscribe);
        subscribe.launchTime -= 61_000;
        controller.pause().resume();
        // On return the activity loads the mobile watch page into its WebView to check the
        // subscription.
        assertEquals("https://m.youtube.com/watch?v=checkVideo1", shadowOf(subscribe.webView).getLastLoadedUrl());
        // Plays the page's script by calling the bridge with HTML that reports subscribed false.
        bridge(subscribe).processHTML("<html><script>{\"subscribed\":false}</script></html>");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog fail = ShadowDialog.getLatestDialog();
        assertEquals(subscribe.getString(R.string.subscribe_channel_fail_notice), ((TextView) fail.findViewById(R.id.content)).getText().toString());
        // Drains the earlier overlay start, so the next read sees only the retry's intent.
        shadowOf(subscribe).getNextStartedService();
        fail.findViewById(R.id.sub).performClick();
        // The retry asks the overlay for 5 seconds and reopens the same video.
        assertEquals(5, shadowOf(subscribe).getNextStartedService().getIntExtra("secondTime", 0));
        assertEquals("http://www.youtube.com/video/checkVideo1", shadowOf(subscribe).getNextStartedActivity().getDataString());

        controller.pause().resume();
        bridge(subscribe).processHTML("<html><script>{\"subscribed\":true}</script></html>");
        // A true report credits the 60-second campaign: the user goes from 100 to 110.
        TestHost.waitFor("the credit", () -> server.user("checked@example.com").point == 110);

        // Switching account clears the saved user and reopens the login screen.
        subscribe.findViewById(R.id.ivSwitchAccount).performClick();
        assertNull(S2Application.getYoutubeUser());
        assertEquals(LoginYoutubeActivity.class.getName(), shadowOf(subscribe).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The alert that the screen shows next, past its loading dialog.
     */
    private static AlertDialog alert(String what) {
        // ProgressDialog is a subclass of AlertDialog, so it is excluded to avoid taking the
        // loading dialog for the notice.
        TestHost.waitFor(what, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static SubscribeActivity.HtmlJsBridge bridge(SubscribeActivity subscribe) {
        // HTMLOUT is the name the activity's bridge is registered under in its WebView.
        return (SubscribeActivity.HtmlJsBridge) shadowOf(subscribe.webView).getJavascriptInterface("HTMLOUT");
    }

    /**
     * The subscribe screen for another user's campaign, as the subscribe tab opens it.
     */
    private ActivityController<SubscribeActivity> open(String videoId) {
        for (ApiServer.Campaign campaign : server.campaigns) {
            // The first campaign with this video that is not removed is opened, so removed
            // duplicates are passed over.
            if (campaign.record.videoId.equals(videoId) && !campaign.removed) {
                Intent intent = new Intent().putExtra("campaignInfo", new dev.brasano.viralchannelpro.base_model.CampaignResult(campaign.record)).putExtra("orderBy", "1");
                return Robolectric.buildActivity(SubscribeActivity.class, intent).setup();
            }
        }
        // Fails at once if no campaign with this video remains.
        throw new AssertionError("no campaign for " + videoId);
    }

    private static void confirmSubscribe(SubscribeActivity subscribe) {
        subscribe.subscribeButton.performClick();
        // The first click shows the before-subscribe notice; agreeing sends the request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(subscribe.getString(R.string.before_sub_notice), ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        confirm.findViewById(R.id.btnAgree).performClick();
    }

    private static Intent waitForYoutube(SubscribeActivity subscribe) {
        // The YouTube intent starts only after the server answers, so it is waited for.
        TestHost.waitFor("YouTube", () -> shadowOf(subscribe).peekNextStartedActivity() != null);
        Intent youtube = shadowOf(subscribe).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        return youtube;
    }
}
