/*
 * Shows six tabs in a ViewPager. The first three pages are subscribe lists and the last three are
 * view lists, and each group holds a bonus, a history and a rank fragment in the order of TITLES.
 * The adapter derives both the reward type and the fragment kind from the page position. The
 * TabLayout then takes its labels from the adapter's page titles.
 */
package dev.brasano.viralchannelpro.user_reward;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dev.brasano.viralchannelpro.R;

import unnamed.BaseActivity;

/**
 * The screen of the drawer's leaderboard row: the bonus, history and rank lists, first for
 * subscribes, then for views, one tab each.
 */
public class RewardActivity extends BaseActivity {
    /**
     * The order here sets the tab order inside each group, and the length sets the group size that
     * getItem and getPageTitle split positions by.
     */
    public static final int[] TITLES = {R.string.reward_bonus, R.string.reward_history, R.string.rank};

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = findViewById(R.id.viewPager);
        // Only the page in front is resumed; the others stay started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // For position 4: 4 is not below 3, so the type is View; 4 % 3 = 1, so a history
                // fragment is made.
                RewardType type = position < TITLES.length ? RewardType.Sub : RewardType.View;
                switch (position % TITLES.length) {
                    case 0:
                        return Reward_BonusFragment.newInstance(type);
                    case 1:
                        return Reward_HistoryFragment.newInstance(type);
                    default:
                        return Reward_RankFragment.newInstance(type);
                }
            }

            @Override
            public int getCount() {
                return TITLES.length * 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The label is the group word, a space, then the list title; position 2 gives the
                // sub word and the rank title.
                return getString(position < TITLES.length ? R.string.sub : R.string.view) + " " + getString(TITLES[position % TITLES.length]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
