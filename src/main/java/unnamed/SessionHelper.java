/*
 * Removes the stored user email, thumbnail, token and id in a single preferences edit.
 */
package unnamed;

import android.app.Activity;

/**
 * Ends the stored session of a user the server reports as blocked, so that the next start does
 * not log the same account in again.
 */
public final class SessionHelper {
    public static void handleBlockedUser(Activity activity) {
        // apply saves asynchronously, so the removal shows in memory at once but reaches disk
        // later.
        ViralPrefs.preferences().edit()
                .remove("pref_user_email")
                .remove("pref_thumb_url")
                .remove("pref_app_token")
                .remove("pref_user_id")
                .apply();
    }
}
