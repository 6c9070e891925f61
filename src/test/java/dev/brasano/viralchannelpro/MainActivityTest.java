package dev.brasano.viralchannelpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
import dev.brasano.viralchannelpro.user_reward.Reward_BonusFragment;
import dev.brasano.viralchannelpro.user_reward.Reward_HistoryFragment;
import dev.brasano.viralchannelpro.user_reward.Reward_RankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

import unnamed.TextDrawable;
import unnamed.ViralPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerShowsTheUserAndItsItemsOpenTheirScreens() {
        MainActivity main = TestHost.signIn("drawer@example.com");
        assertEquals("drawer@example.com", main.accountNameText.getText().toString());
        assertTrue(main.thumbView.getDrawable() instanceof TextDrawable);
        assertTrue(main.navigationView.getMenu().findItem(R.id.nav_watch_video).isVisible());

        main.thumbView.performClick();
        assertEquals(MyProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Menu menu = main.navigationView.getMenu();
        int[] items = {R.id.nav_my_campaign, R.id.nav_buy_coin, R.id.nav_faq, R.id.nav_app_rule};
        Class<?>[] screens = {MyCampaignActivity.class, PurchaseCoinActivity.class, FAQActivity.class, AppRuleActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        AppRuleActivity rules = Robolectric.buildActivity(AppRuleActivity.class).setup().get();
        RecyclerView list = rules.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("6. " + rules.getString(R.string.app_rule_6),
                ((TextView) list.findViewHolderForAdapterPosition(5).itemView).getText().toString());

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
        server.giveReward("winner@example.com", "1", "5000");
        ApiServer.User user = server.user(email);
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
        TestHost.waitFor("the bonus and winner lists", () -> bonus.adapter.getItemCount() == 3 && history.adapter.getItemCount() == 1);
        assertEquals("winner@example.com", history.adapter.items.get(0).channelName);

        pager.setCurrentItem(2);
        pager.setCurrentItem(5);
        Reward_RankFragment viewRank = (Reward_RankFragment) page(rewards, 5);
        TestHost.waitFor("the view ranking", () -> viewRank.adapter.getItemCount() == 1);
        assertEquals(email, viewRank.adapter.items.get(0).channelName);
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
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(error.isShowing());
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_watch_video, 0);
        TestHost.waitFor("the second error dialog", () -> ShadowDialog.getLatestDialog() != error && ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btnCancel).performClick();
        assertFalse(again.isShowing());
        assertEquals(expected, TestHost.start().user("video@example.com").point);
    }

    @Test
    public void backShowsTheRatingDialogUntilItIsTurnedOffThenAsksForASecondBack() {
        MainActivity main = TestHost.signIn("back@example.com");
        main.onBackPressed();
        Dialog vote = ShadowDialog.getLatestDialog();
        vote.findViewById(R.id.star3).performClick();
        assertEquals(shadowOf(main.getDrawable(R.drawable.ic_star_full)).getCreatedFromResId(),
                shadowOf(vote.findViewById(R.id.star3).getBackground()).getCreatedFromResId());
        assertEquals(shadowOf(main.getDrawable(R.drawable.ic_star_empty)).getCreatedFromResId(),
                shadowOf(vote.findViewById(R.id.star4).getBackground()).getCreatedFromResId());
        vote.findViewById(R.id.dismiss).performClick();
        assertFalse(vote.isShowing());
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
        later.onBackPressed();
        assertEquals(later.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(later.isFinishing());
        later.onBackPressed();
        assertTrue(later.isFinishing());
    }

    private static androidx.fragment.app.Fragment page(RewardActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }
}
