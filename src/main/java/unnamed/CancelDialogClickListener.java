/*
 * A click handler that only dismisses its dialog and leaves the screen open, unlike
 * AgreeClickListener, which also finishes it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog.
 */
public class CancelDialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public CancelDialogClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
