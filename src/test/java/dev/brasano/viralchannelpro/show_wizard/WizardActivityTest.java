/*
 * Steps the wizard's pager through every guide page and checks two things on each: the page's text
 * matches the guide string array, and only that page's dot uses the selected drawable. It then
 * presses finish and expects LoginActivity to start and the wizard to close.
 */
package dev.brasano.viralchannelpro.show_wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import dev.brasano.viralchannelpro.LoginActivity;
import dev.brasano.viralchannelpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WizardActivityTest {

    @Test
    public void pagesTheFiveGuidesWithTheirDotAndFinishOpensLogin() {
        WizardActivity activity = Robolectric.buildActivity(WizardActivity.class).setup().get();
        String[] guides = activity.getResources().getStringArray(R.array.arr_wz_guide);

        assertEquals(5, activity.viewPager.getAdapter().getCount());
        for (int page = 0; page < guides.length; page++) {
            // Jumping without smooth scroll and then idling the main looper lets the page fragment
            // and the indicator update run before the checks.
            activity.viewPager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(guides[page], currentGuide(activity));
            for (int dot = 0; dot < activity.indicators.length; dot++) {
                int expected = dot == page ? R.drawable.indicator_selected : R.drawable.indicator_unselected;
                assertEquals(expected, shadowOf(activity.indicators[dot].getBackground()).getCreatedFromResId());
            }
        }

        activity.btnFinish.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Finds the shown page by the tag FragmentPagerAdapter gives its fragments,
     * android:switcher:<pager id>:<position>, using the pager's current item as the position.
     */
    private static String currentGuide(WizardActivity activity) {
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + activity.viewPager.getCurrentItem());
        return ((TextView) page.getView().findViewById(R.id.tvGuide)).getText().toString();
    }
}
