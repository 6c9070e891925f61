/*
 * Adapts AppUtils.OnDismissCallback to the platform dismiss listener, so callers can run code
 * after a dialog closes, whether by a button, back or dismiss().
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Runs a callback when a dialog closes.
 */
public class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final AppUtils.OnDismissCallback callback;

    public DismissCallbackListener(AppUtils.OnDismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onDismiss();
    }
}
