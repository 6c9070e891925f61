/*
 * Walks the first run screen by screen with four helpers. next() takes the intent each screen
 * started, and open() builds that screen and draws it once. idle() runs the main looper, and
 * draw() writes an image whose number comes from the shared step counter. The assertions check the
 * class of each screen, that the sign-in button is visible and the starting coin count.
 */
package dev.brasano.viralchannelpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import dev.brasano.viralchannelpro.show_splash.SplashActivity;
import dev.brasano.viralchannelpro.show_wizard.WizardActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.ApiServer;

import unnamed.SignInIntentHelper;
import unnamed.ViralPrefs;

/**
 * The start: runs the app in Robolectric the way the launcher does (S2Application, then the
 * manifest's launcher activity, then each next screen as a user goes), prints the route and draws
 * each screen to target/start/NN-name.png. The host part (signing certificate, the server
 * stand-in and the setting that points the app at it) is TestHost's; the user the start signs in
 * with is a new one.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final String EMAIL = "new.user@example.com";
    private static final String PHOTO = "https://example.com/photo/new-user.png";

    private final File out = new File("target/start");
    /**
     * Incremented in draw before the file name is formatted, so the first image is 01 and the
     * numbers follow the route.
     */
    private int step;

    @Test
    public void firstRunGoesFromSplashThroughTheWizardAndSignInToTheMainScreen() throws IOException {
        ApiServer server = TestHost.start();
        say("server stand-in at " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof S2Application);
        say("application " + app.getClass().getSimpleName());

        // Asking the package manager for the launch intent tests the manifest's launcher entry
        // instead of naming SplashActivity directly.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        assertEquals(SplashActivity.class, splash.getClass());

        WizardActivity wizard = (WizardActivity) open(next(splash));
        // Starts at page 1 because open already drew page 0; the one-second idle lets the smooth
        // scroll finish before the draw.
        for (int page = 1; page < wizard.viewPager.getAdapter().getCount(); page++) {
            wizard.viewPager.setCurrentItem(page, true);
            idle(Duration.ofSeconds(1));
            draw(wizard, "wizard page " + (page + 1));
        }
        say("press Finish");
        wizard.btnFinish.performClick();

        LoginActivity login = (LoginActivity) open(next(wizard));
        idle(Duration.ofSeconds(2));
        draw(login, "sign-in button shown");
        assertEquals(View.VISIBLE, login.signInButton.getVisibility());

        say("press sign in, choose the account " + EMAIL);
        login.signInButton.performClick();
        Intent signIn = next(login);
        // Delivers the account chooser's answer to the login screen's result handling, as if the
        // user had picked EMAIL.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, SignInIntentHelper.accountResult(EMAIL, PHOTO));
        // Sign-in finishes asynchronously; peek leaves the started intent queued for next(login).
        TestHost.waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        draw(login, "logged in as user " + ViralPrefs.getString("pref_user_id"));

        MainActivity main = (MainActivity) open(next(login));
        idle(Duration.ofSeconds(1));
        draw(main, "coins " + main.coinText.getText() + ", " + main.jointAtText.getText());
        assertEquals(ApiServer.STARTING_COINS, main.coinText.getText().toString());
    }

    /**
     * getNextStartedActivity removes the intent, so each screen's next intent is consumed once; a
     * missing one fails with the screen's name.
     */
    private Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("no next screen after " + activity.getClass().getSimpleName(), intent != null);
        return intent;
    }

    /**
     * The screen class comes from the intent's explicit component. An intent without a component
     * fails here with a NullPointerException, and an unknown class fails as an AssertionError.
     */
    private Activity open(Intent intent) throws IOException {
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // setup() runs create, start, postCreate, resume and visible, so the screen is on display
        // before it is drawn.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(Duration.ZERO);
        draw(activity, "opened");
        return activity;
    }

    private void idle(Duration time) {
        // idleFor advances the clock by the given time, running tasks as they fall due; idle then
        // runs whatever is ready now. Duration.ZERO runs only ready tasks.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void draw(Activity activity, String what) throws IOException {
        View decor = activity.getWindow().getDecorView();
        File file = new File(out, String.format("%02d-%s.png", ++step, activity.getClass().getSimpleName()));
        // A window that has not been laid out has size zero; then no image is written.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            out.mkdirs();
            try (FileOutputStream stream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        }
        say(activity.getClass().getSimpleName() + ": " + what + (file.exists() ? " -> " + file : ""));
    }

    private void say(String line) {
        // The "start:" prefix makes the route easy to find in the Maven output.
        System.out.println("start: " + line);
    }
}
