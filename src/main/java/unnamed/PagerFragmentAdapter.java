/*
 * Supplies a fixed five-page pager. Every page is a new SplashWarningFragment that learns its
 * position through its arguments.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import dev.brasano.viralchannelpro.show_splash.SplashWarningFragment;

/**
 * The wizard's pages: one SplashWarningFragment for each of the five guide texts.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {
    public static final int PAGE_COUNT = 5;

    public PagerFragmentAdapter(FragmentManager fm) {
        // With this behaviour only the visible page reaches the resumed state; the others stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Positions run from 0 to 4, so the fragment gets a zero-based section number.
        args.putInt("ARG_SECTION_NUMBER", position);
        SplashWarningFragment fragment = new SplashWarningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
