/*
 * A click handler that dismisses the given dialog and then finishes the given activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog and the screen behind it; the OK of the duplicate-campaign notice, where the
 * campaign already runs.
 */
public class AgreeClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public AgreeClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so it is not left attached to a closing window.
        dialog.dismiss();
        activity.finish();
    }
}
