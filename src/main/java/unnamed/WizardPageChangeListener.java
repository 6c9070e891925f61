/*
 * Forwards the pager's selected page to WizardActivity.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import dev.brasano.viralchannelpro.show_wizard.WizardActivity;

/**
 * Moves the wizard's selected dot to the page shown.
 */
public class WizardPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final WizardActivity activity;

    public WizardPageChangeListener(WizardActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the selection is handled; SimpleOnPageChangeListener's other callbacks stay empty.
     */
    @Override
    public void onPageSelected(int position) {
        // position is the 0-based index of the page just selected.
        activity.updateIndicators(position);
    }
}
