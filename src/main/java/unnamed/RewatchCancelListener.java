/*
 * Cancel button of the dialog SubscribeActivity shows when the user comes back from a video too
 * early.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import dev.brasano.viralchannelpro.earn_point.SubscribeActivity;

/**
 * Cancel of the came-back-too-soon dialog: gives up this watch, so the next return is not judged.
 */
public class RewatchCancelListener implements View.OnClickListener {
    public final SubscribeActivity activity;
    public final Dialog dialog;

    public RewatchCancelListener(SubscribeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cleared before closing, so that SubscribeActivity stops treating the next return as the
        // end of a watch.
        activity.waitingForReturn = false;
        dialog.dismiss();
    }
}
