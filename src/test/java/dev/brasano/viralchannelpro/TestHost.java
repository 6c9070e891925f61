/*
 * Sets up the shared test environment that every test builds on. The ApiServer lives in a static
 * field: the first start creates it and later calls reuse it for the rest of the JVM. Each call to
 * start then points the default preferences at the server's base URL, gives the app's package the
 * same certificate the server was built with, and sets up Picasso's provider for the current
 * application. signIn calls start before driving LoginActivity. waitFor pumps the main looper
 * until work posted from the server's thread shows up.
 */
package dev.brasano.viralchannelpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

import unnamed.ViralPrefs;

/**
 * The host's part for tests and the start: the app's signing certificate in Robolectric's
 * package manager, Picasso's content provider (a device starts it from the merged manifest), the
 * server stand-in, and the base URL setting that points the app at it.
 */
public final class TestHost {
    /**
     * One value goes both to the server's constructor and into the app's package signatures, so
     * both sides always see the same certificate.
     */
    public static final String SIGNING_CERTIFICATE =
            "308201e53082014ea003020102020451a7b0d3300d06092a864886f70d01010505003036310b3009060355"
                    + "04061302555331133011060355040a130a427261736e616e6f31123010060355040b13094465766c6f7065"
                    + "72733081c7d2f9a4";

    /**
     * Static, so later tests reuse it, along with any users and campaigns that earlier tests left
     * in it.
     */
    private static ApiServer server;

    /**
     * The server of this test JVM, started on first use; the app is pointed at it.
     */
    public static ApiServer start() {
        try {
            if (server == null) {
                server = new ApiServer(SIGNING_CERTIFICATE).start();
            }
        } catch (IOException e) {
            // A failed start becomes an unchecked error, so callers need no throws clause; server
            // stays null and the next call tries again.
            throw new IllegalStateException(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the base URL is saved before any activity that reads it
        // is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PREF_BASE_URL", server.baseUrl()).commit();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The app then finds this certificate when it reads its own package signatures.
        info.signatures = new Signature[]{new Signature(SIGNING_CERTIFICATE)};
        Robolectric.setupContentProvider(PicassoProvider.class);
        return server;
    }

    /**
     * Logs the user in through LoginActivity, as the app does for a known email, and opens the
     * main screen that the login leads to.
     */
    public static MainActivity signIn(String email) {
        // Runs start first so the base URL and signature are in place before LoginActivity is
        // created.
        start();
        // With the email already saved, LoginActivity can proceed without input from the test.
        ViralPrefs.put("pref_user_email", email);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login answer arrives from the server's thread, so the started activity appears only
        // after some looper passes; peek leaves the intent queued for the next line.
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so the main screen is built from exactly
        // what LoginActivity started.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * Runs the main looper until the condition holds (answers arrive from the server's thread).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time because the server thread runs in real time, not on
        // the paused looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs only what is already queued; posts that land later from other threads are
            // picked up on the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one that becomes true on the last
            // pass still returns.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // A short sleep gives the server thread time to answer without spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of silently ending the wait.
                throw new AssertionError(e);
            }
        }
    }
}
