/*
 * Static wrappers over the default SharedPreferences of S2Application.appContext, which must be
 * set before any call. Values are written and read only as strings. Each call fetches the
 * preferences again rather than keeping them.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import dev.brasano.viralchannelpro.S2Application;

import java.util.List;

/**
 * The app's settings, kept as strings in the default shared preferences; a missing key reads as "".
 */
public final class ViralPrefs {

    public static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(S2Application.appContext);
    }

    /**
     * Callers test for "" rather than null to find a key that was never stored.
     */
    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void put(String key, String value) {
        // apply() writes to disk later, but getString sees the new value at once.
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Stores the certificate pins as the JSON list that SubscriptionApi reads back.
     */
    public static void saveCertPins(List<String> pins) {
        put("PREF_CERT_PINS", new Gson().toJson(pins));
    }

    /**
     * Returns its argument, so it can wrap an expression inline.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
