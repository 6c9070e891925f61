/*
 * A click handler that dismisses the dialog it was given, for a close view placed inside that
 * dialog's own layout; no activity is needed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog from a view inside it.
 */
public class DialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
