/*
 * Tests how LoginYoutubeActivity reads the account page. The confirm button loads the account feed
 * URL into a checking WebView. The test then calls the HTMLOUT bridge directly with page HTML
 * instead of running the page's script. A page holding the profile renderer gives the name and
 * thumbnail, which are saved as the app's YouTube user before the screen finishes with RESULT_OK.
 * A page without it shows a not-completed dialog whose buttons either keep the screen open or
 * close it with no user saved.
 */
package dev.brasano.viralchannelpro.loginyoutube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.S2Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginYoutubeActivityTest {
    /**
     * A minimal page whose title simpleText and first thumbnail url are the values the first test
     * expects back.
     */
    private static final String ACCOUNT_PAGE = "<html><script>var data={\"profileColumnUserInfoRenderer\":{\"title\":"
            + "{\"simpleText\":\"My Channel\"},\"thumbnail\":{\"thumbnails\":[{\"url\":\"https://yt3.example.com/me.jpg\",\"width\":88}]}}"
            + ",{\"profileColumnStatsRenderer\":{}}};</script></html>";

    @Test
    public void theAccountPageGivesTheNameAndPhotoThatAreSaved() {
        LoginYoutubeActivity login = Robolectric.buildActivity(LoginYoutubeActivity.class).setup().get();
        checkPage(login).processHTML(ACCOUNT_PAGE);
        // Bridge calls reach the UI through the main looper, so idling lets the save and finish
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("My Channel", S2Application.getYoutubeUser().name);
        assertEquals("https://yt3.example.com/me.jpg", S2Application.getYoutubeUser().thumbUrl);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aPageWithoutTheAccountShowsTheNotCompletedDialog() {
        LoginYoutubeActivity login = Robolectric.buildActivity(LoginYoutubeActivity.class).setup().get();
        login.onBackPressed();
        LoginYoutubeActivity.HtmlBridge bridge = checkPage(login);
        // Sign-in text without the profile renderer counts as an incomplete login.
        bridge.processHTML("<html><body>Sign in</body></html>");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.message_login_youtube_not_completed), shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses the dialog, so the screen stays open for another try.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());

        // An empty page fails the same way; this time the positive button closes the screen and no
        // user is saved.
        bridge.processHTML("<html></html>");
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
        assertNull(S2Application.getYoutubeUser());
    }

    /**
     * The bridge that the account check registers; the test plays the page's script.
     */
    private static LoginYoutubeActivity.HtmlBridge checkPage(LoginYoutubeActivity login) {
        // Each call clicks confirm again, which reloads the account feed URL into the checking
        // WebView.
        login.confirmBtn.performClick();
        assertEquals(login.getString(R.string.app_youtube_feed_account), shadowOf(login.webViewCheck).getLastLoadedUrl());
        return (LoginYoutubeActivity.HtmlBridge) shadowOf(login.webViewCheck).getJavascriptInterface("HTMLOUT");
    }
}
