/*
 * Cancel button of the YouTube login prompt: it only dismisses the dialog, so no login starts and
 * the current screen stays as it is.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel of a YouTube login prompt: closes it and stays on the screen.
 */
public class LoginCancelListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public LoginCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
