/*
 * The daily-limit dialog's other button; it inherits AgreeClickListener's dismiss-then-finish, so
 * SubscribeActivity closes after the dialog.
 */
package unnamed;

import android.app.Dialog;

import dev.brasano.viralchannelpro.earn_point.SubscribeActivity;

/**
 * "Watch" of the daily-limit dialog: no subscribes are left today, so the screen closes.
 */
public class DailyLimitWatchListener extends AgreeClickListener {
    public DailyLimitWatchListener(SubscribeActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
