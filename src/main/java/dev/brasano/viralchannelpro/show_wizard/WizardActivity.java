/*
 * Runs a paged wizard: a ViewPager shows the pages from WizardPagerAdapter, and five dot images
 * mark the current page. onCreate binds the views, builds the indicators array, attaches the
 * adapter and a page listener that receives this activity, starts at page 0 and wires the finish
 * button. updateIndicators reads indicators, so it only works once onCreate has built that array.
 */
package dev.brasano.viralchannelpro.show_wizard;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;

import unnamed.BaseActivity;
import unnamed.FinishClickListener;
import androidx.fragment.app.FragmentManager;
import unnamed.PagerFragmentAdapter;
import unnamed.WizardPageChangeListener;

public class WizardActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.ivIndicatorOne)
    public ImageView ivIndicatorOne;
    @BindView(R.id.ivIndicatorTwo)
    public ImageView ivIndicatorTwo;
    @BindView(R.id.ivIndicatorThree)
    public ImageView ivIndicatorThree;
    @BindView(R.id.ivIndicatorFour)
    public ImageView ivIndicatorFour;
    @BindView(R.id.ivIndicatorFive)
    public ImageView ivIndicatorFive;
    @BindView(R.id.btnFinish)
    public Button btnFinish;

    /**
     * Kept in page order, so index i is the dot for page i.
     */
    public ImageView[] indicators;
    public WizardPagerAdapter pagerAdapter;

    public void updateIndicators(int position) {
        // Only the dot whose index equals position gets the selected background. For example,
        // position 2 selects the third dot and resets the other four, while a position outside 0
        // to 4 leaves all five unselected.
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(
                    i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first, because the array, adapter and listeners below all use the bound
        // fields.
        ButterKnife.bind(this);

        indicators = new ImageView[]{ivIndicatorOne, ivIndicatorTwo, ivIndicatorThree, ivIndicatorFour, ivIndicatorFive};

        pagerAdapter = new WizardPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new WizardPageChangeListener(this));
        viewPager.setCurrentItem(0, true);
        updateIndicators(0);

        btnFinish.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public boolean shouldShowDrawer() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wizard;
    }

    public class WizardPagerAdapter extends PagerFragmentAdapter {

        public WizardPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
