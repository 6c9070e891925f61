package dev.brasano.viralchannelpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import dev.brasano.viralchannelpro.show_splash.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

import unnamed.AppUtils;
import unnamed.SignInIntentHelper;
import unnamed.ViralPrefs;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHOTO = "https://example.com/photo.png";

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestHost.start();
    }

    @Test
    public void newUserSignsInAndTheMainScreenShowsTheServersCoinsAndJoinDate() {
        String email = "new@example.com";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Advances the main looper two seconds so posted and delayed startup work ends before the
        // button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, login.signInButton.getVisibility());

        login.signInButton.performClick();
        // The click must start the sign-in action, not call the server yet.
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals(SignInIntentHelper.ACTION_SIGN_IN, signIn.getAction());
        // RESULT_OK with the account's data stands in for the user choosing it.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, SignInIntentHelper.accountResult(email, PHOTO));

        Intent main = waitForNextScreen(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(email, ViralPrefs.getString("pref_user_email"));
        assertEquals(PHOTO, ViralPrefs.getString("pref_thumb_url"));
        ApiServer.User user = server.user(email);
        assertEquals(user.token, ViralPrefs.getString("pref_app_token"));

        // MainActivity is built from the exact intent login started, so any extras it carries
        // reach it.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(ApiServer.STARTING_COINS, mainActivity.coinText.getText().toString());
        // jointAt is in seconds and formatDate takes milliseconds; for example, 86400 becomes
        // 86400000.
        assertTrue(mainActivity.jointAtText.getText().toString().endsWith(AppUtils.formatDate(user.jointAt * 1000)));
    }

    @Test
    public void returningUserIsLoggedInFromTheSplashAndSeesAPendingReward() {
        String email = "rewarded@example.com";
        // Seeds a pending reward for this user: rank "2" and 50 coins, later checked in the dialog
        // as "2" and " + 50".
        server.giveReward(email, "2", "50");
        // A stored email makes this a returning user, so no chooser is used and the sign-in button
        // stays GONE.
        ViralPrefs.put("pref_user_email", email);
        ViralPrefs.put("pref_thumb_url", PHOTO);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's first started intent opens login.
        Intent loginIntent = shadowOf(splash).getNextStartedActivity();
        LoginActivity login = (LoginActivity) Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();

        // The reward dialog appears only after the asynchronous login answer.
        TestHost.waitFor("the reward dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tvRankNumber)).getText().toString());
        assertEquals(" + 50", ((TextView) dialog.findViewById(R.id.coin)).getText().toString());
        assertEquals(View.GONE, login.signInButton.getVisibility());
        // Agreeing on the reward dialog is what starts MainActivity.
        dialog.findViewById(R.id.agree).performClick();
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The balance shown after agreeing, 150, must include the 50 rewarded coins.
        assertEquals("150", mainActivity.coinText.getText().toString());
    }

    @Test
    public void blockedUserGetsTheBlockedDialogAndTheSignInButtonAgain() {
        String email = "blocked@example.com";
        // A blocked user must get the blocked dialog, an emptied email pref, the sign-in button
        // back and no next screen.
        server.block(email);
        ViralPrefs.put("pref_user_email", email);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        TestHost.waitFor("the blocked dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.blocked_title), shadowOf(dialog).getTitle().toString());
        assertEquals(View.VISIBLE, login.signInButton.getVisibility());
        assertEquals("", ViralPrefs.getString("pref_user_email"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void refusedLoginShowsTheMessageClearsThePrefsAndShowsSignIn() {
        // A build signed with another certificate: the server cannot verify its checksum.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature("0123456789abcdef0123456789abcdef")};
        // The stored email makes login go straight to the server with the changed signature.
        ViralPrefs.put("pref_user_email", "someone@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        TestHost.waitFor("the refusal", () -> login.signInButton.getVisibility() == View.VISIBLE);
        assertEquals("Your login could not be verified.", ShadowToast.getTextOfLatestToast());
        assertEquals("", ViralPrefs.getString("pref_user_email"));
        // No account may be created for a refused login.
        assertNull(server.user("someone@example.com"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void outdatedCertificateIsUpdatedWithNewPinsAndTheLoginSentAgain() {
        server.requireCertificateUpdate("sha256/bmV3LXBpbi1mb3ItdGhlLWFwaS1ob3N0LXRlc3RzLQ==");
        ViralPrefs.put("pref_user_email", "pinned@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent main = waitForNextScreen(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("[\"sha256/bmV3LXBpbi1mb3ItdGhlLWFwaS1ob3N0LXRlc3RzLQ\\u003d\\u003d\"]", ViralPrefs.getString("PREF_CERT_PINS"));
    }

    @Test
    public void signInWithoutNetworkOrWithoutAnAccountReachesNoServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline: the click shows no_internet and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);

        login.signInButton.performClick();
        assertEquals(login.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // With a connected Wi-Fi network restored, the click starts the chooser again.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        login.signInButton.performClick();
        // RESULT_CANCELED with null data stands for no account chosen.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Runs posted work so the error dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.auth_fail), shadowOf(error).getMessage().toString());
        assertEquals("", ViralPrefs.getString("pref_user_email"));
    }

    /**
     * peek waits without consuming; the final get removes the intent and returns it.
     */
    private static Intent waitForNextScreen(Activity activity) {
        TestHost.waitFor("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
