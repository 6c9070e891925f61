/*
 * Dismisses the warning dialog, then hides the activity's loading indicator so the screen can be
 * used again.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * OK of the unverified-purchase warning: closes it and the loading shown for the purchase.
 */
public class HackWarningClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public HackWarningClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Without this, the loading shown while the purchase was processed would stay on screen.
        activity.hideLoading();
    }
}
