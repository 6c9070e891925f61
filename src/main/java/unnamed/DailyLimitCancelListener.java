/*
 * Cancel button of SubscribeActivity's daily-limit dialog; it inherits the plain dismiss, so the
 * subscribe screen stays open.
 */
package unnamed;

import android.app.Dialog;

import dev.brasano.viralchannelpro.earn_point.SubscribeActivity;

/**
 * Cancel of the daily-limit dialog: closes it.
 */
public class DailyLimitCancelListener extends CancelDialogClickListener {
    public DailyLimitCancelListener(SubscribeActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
