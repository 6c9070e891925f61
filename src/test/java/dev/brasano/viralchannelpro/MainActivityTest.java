package dev.brasano.viralchannelpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import dev.brasano.viralchannelpro.my_account.MyCampaignActivity;
import dev.brasano.viralchannelpro.my_profile.MyProfileActivity;
import dev.brasano.viralchannelpro.terms.AppRuleActivity;
import dev.brasano.viralchannelpro.terms.FAQActivity;
import dev.brasano.viralchannelpro.upoint.PurchaseCoinActivity;
import dev.brasano.viralchannelpro.user_reward.RewardActivity;
import dev.brasano.viralchannelpro.user_reward.RewardBonusAdapter;
import dev.brasano.viralchannelpro.user_reward.RewardHistoryAdapter;
import dev.brasano.viralchannelpro.user_reward.RewardRankAdapter;
import dev.brasano.viralchannelpro.user_reward.RewardType;
import dev.brasano.viralchannelpro.user_reward.Reward_BonusFragment;
import dev.brasano.viralchannelpro.user_reward.Reward_HistoryFragment;
import dev.brasano.viralchannelpro.user_reward.Reward_RankFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

import unnamed.RewardBonusItem;
import unnamed.RewardHistoryItem;
import unnamed.RewardRankItem;
import unnamed.SubscribeFragment;
import unnamed.TextDrawable;
import unnamed.ViralPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerShowsTheUserAndItsItemsOpenTheirScreens() {
        MainActivity main = TestHost.signIn("drawer@example.com");
        assertEquals("drawer@example.com", main.accountNameText.getText().toString());
        // With no loaded photo the thumbnail must be a TextDrawable.
        assertTrue(main.thumbView.getDrawable() instanceof TextDrawable);
        assertTrue(main.navigationView.getMenu().findItem(R.id.nav_watch_video).isVisible());

        main.thumbView.performClick();
        assertEquals(MyProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Menu menu = main.navigationView.getMenu();
        // Parallel arrays: items[i] must open screens[i].
        int[] items = {R.id.nav_my_campaign, R.id.nav_buy_coin, R.id.nav_faq, R.id.nav_app_rule};
        Class<?>[] screens = {MyCampaignActivity.class, PurchaseCoinActivity.class, FAQActivity.class, AppRuleActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction goes through the menu's listener as a tap would; each
            // started intent is consumed, so the next pass sees only its own.
            menu.performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        AppRuleActivity rules = Robolectric.buildActivity(AppRuleActivity.class).setup().get();
        RecyclerView list = rules.findViewById(R.id.recyclerView);
        // Six rules; position 5 is the sixth row, shown as "6. " followed by app_rule_6.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("6. " + rules.getString(R.string.app_rule_6),
                ((TextView) list.findViewHolderForAdapterPosition(5).itemView).getText().toString());

        // The config map is read at sign-in, so "0" must hide the watch-video item on the next
        // main screen; it is set back to "1" afterwards.
        TestHost.start().config.put("showVideoAds", "0");
        MainActivity withoutVideos = TestHost.signIn("drawer@example.com");
        assertFalse(withoutVideos.navigationView.getMenu().findItem(R.id.nav_watch_video).isVisible());
        TestHost.start().config.put("showVideoAds", "1");
    }

    @Test
    public void leaderboardRowOpensBonusWinnersAndRankForSubscribesAndViews() {
        String email = "leader@example.com";
        MainActivity main = TestHost.signIn(email);
        ApiServer server = TestHost.start();
        // Seeds one winner, the only row expected in the history page.
        server.giveReward("winner@example.com", "1", "5000");
        ApiServer.User user = server.user(email);
        // A Done record stamped now, which makes this user the only row of the ranking on page 5.
        user.done.add(new ApiServer.Done(System.currentTimeMillis(), "2", 0));

        main.leaderBoardLayout.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), opened.getComponent().getClassName());
        RewardActivity rewards = Robolectric.buildActivity(RewardActivity.class, opened).setup().get();
        assertEquals(rewards.getString(R.string.menu_leader_board), rewards.getSupportActionBar().getTitle().toString());
        ViewPager pager = rewards.findViewById(R.id.viewPager);
        assertEquals(6, pager.getAdapter().getCount());

        Reward_BonusFragment bonus = (Reward_BonusFragment) page(rewards, 0);
        Reward_HistoryFragment history = (Reward_HistoryFragment) page(rewards, 1);
        // The bonus page must show three rows and the history page one, both loaded
        // asynchronously.
        TestHost.waitFor("the bonus and winner lists", () -> bonus.adapter.getItemCount() == 3 && history.adapter.getItemCount() == 1);
        assertEquals("winner@example.com", history.adapter.items.get(0).channelName);

        pager.setCurrentItem(2);
        // Moving to page 5 makes the pager create that page's fragment, which page() can then find
        // by its tag.
        pager.setCurrentItem(5);
        Reward_RankFragment viewRank = (Reward_RankFragment) page(rewards, 5);
        TestHost.waitFor("the view ranking", () -> viewRank.adapter.getItemCount() == 1);
        assertEquals(email, viewRank.adapter.items.get(0).channelName);
    }

    @Test
    public void rewardListsKeepTheirRowsAndLeaveTheCallersListAlone() {
        // Passing the adapter's own list to setItems must keep its two rows rather than clear
        // them.
        List<RewardBonusItem> bonus = new ArrayList<>(Arrays.asList(new RewardBonusItem(), new RewardBonusItem()));
        RewardBonusAdapter bonusAdapter = new RewardBonusAdapter(bonus, null, RewardType.Sub);
        bonusAdapter.setItems(bonus);
        assertEquals(2, bonusAdapter.getItemCount());

        List<RewardHistoryItem> winners = new ArrayList<>(Arrays.asList(new RewardHistoryItem()));
        RewardHistoryAdapter historyAdapter = new RewardHistoryAdapter(winners, null, RewardType.Sub);
        // Setting a new empty list must leave the caller's original list with its one item.
        historyAdapter.setItems(new ArrayList<>());
        assertEquals(1, winners.size());

        List<RewardRankItem> ranks = new ArrayList<>(Arrays.asList(new RewardRankItem()));
        RewardRankAdapter rankAdapter = new RewardRankAdapter(ranks, RuntimeEnvironment.getApplication(), RewardType.View);
        rankAdapter.setItems(ranks);
        assertEquals(1, rankAdapter.getItemCount());
    }

    @Test
    public void aQuickTapOnTheSubscribeTabOrARestartKeepsOneSubscribeList() {
        Intent intent = TestHost.signIn("restart@example.com").getIntent();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // A quick switch away and back must not add a second Subscribe list.
        controller.get().bottomNavigation.setSelectedItemId(R.id.action_campaign);
        controller.get().bottomNavigation.setSelectedItemId(R.id.action_sub);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, subscribeLists(controller.get()));

        controller.get().bottomNavigation.setSelectedItemId(R.id.action_campaign);
        // recreate() rebuilds the activity while the fragment manager restores its fragments; the
        // rebuilt activity must reuse the restored list rather than add one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, subscribeLists(controller.get()));
        controller.get().bottomNavigation.setSelectedItemId(R.id.action_sub);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the Subscribe tab hides the campaign fragment instead of removing it.
        assertTrue(controller.get().campaignFragment.isHidden());
        assertEquals(1, subscribeLists(controller.get()));
    }

    @Test
    public void watchedVideoIsCreditedAndARefusedClaimShowsTheErrorDialog() {
        MainActivity main = TestHost.signIn("video@example.com");
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_watch_video, 0);
        long expected = Long.parseLong(ApiServer.STARTING_COINS) + 5;
        TestHost.waitFor("the credited coins", () -> main.coinText.getText().toString().equals(String.valueOf(expected)));
        assertEquals(expected, TestHost.start().user("video@example.com").point);

        ViralPrefs.put("pref_user_email", "someone.else@example.com");
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_watch_video, 0);
        TestHost.waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.update_error), ((TextView) error.findViewById(R.id.tvContent)).getText().toString());
        error.findViewById(R.id.btnOk).performClick();
        // OK sends a SENDTO intent and closes the dialog.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(error.isShowing());
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_watch_video, 0);
        // A second refusal must show a new dialog instance, whose Cancel only closes it.
        TestHost.waitFor("the second error dialog", () -> ShadowDialog.getLatestDialog() != error && ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btnCancel).performClick();
        assertFalse(again.isShowing());
        // The refused claims leave the stored balance unchanged.
        assertEquals(expected, TestHost.start().user("video@example.com").point);
    }

    @Test
    public void backShowsTheRatingDialogUntilItIsTurnedOffThenAsksForASecondBack() {
        MainActivity main = TestHost.signIn("back@example.com");
        main.onBackPressed();
        Dialog vote = ShadowDialog.getLatestDialog();
        vote.findViewById(R.id.star3).performClick();
        // Star 3 is filled and star 4 is empty, compared by the resource each drawable was created
        // from.
        assertEquals(shadowOf(main.getDrawable(R.drawable.ic_star_full)).getCreatedFromResId(),
                shadowOf(vote.findViewById(R.id.star3).getBackground()).getCreatedFromResId());
        assertEquals(shadowOf(main.getDrawable(R.drawable.ic_star_empty)).getCreatedFromResId(),
                shadowOf(vote.findViewById(R.id.star4).getBackground()).getCreatedFromResId());
        vote.findViewById(R.id.dismiss).performClick();
        assertFalse(vote.isShowing());
        // Dismissing the rating dialog closes it and finishes the activity.
        assertTrue(main.isFinishing());

        MainActivity rating = TestHost.signIn("back@example.com");
        rating.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        ((CheckBox) again.findViewById(R.id.checkbox)).setChecked(true);
        again.findViewById(R.id.agree).performClick();
        Intent store = shadowOf(rating).getNextStartedActivity();
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());

        MainActivity later = TestHost.signIn("back@example.com");
        shadowOf(later).setIsTaskRoot(false);
        // The flag saved by the earlier activity persists in the prefs, so the first Back only
        // shows the toast and the second finishes.
        later.onBackPressed();
        assertEquals(later.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(later.isFinishing());
        later.onBackPressed();
        assertTrue(later.isFinishing());
    }

    /**
     * Counts SubscribeFragment instances among the fragment manager's top-level fragments.
     */
    private static int subscribeLists(MainActivity main) {
        int lists = 0;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SubscribeFragment) {
                lists++;
            }
        }
        return lists;
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; a page that
     * was never created gives null.
     */
    private static androidx.fragment.app.Fragment page(RewardActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }
}
