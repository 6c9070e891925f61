/*
 * Recolours the buttons of an AlertDialog once it is on screen, taking the colours from the
 * activity's resources.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import dev.brasano.viralchannelpro.R;

/**
 * Colours the buttons of a YouTube login prompt once it shows: OK in the primary colour, Cancel
 * in grey.
 */
public class LoginDialogShowListener implements DialogInterface.OnShowListener {
    public final Activity activity;
    public final AlertDialog dialog;

    public LoginDialogShowListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // An AlertDialog's buttons are only available after it is shown, so this runs in onShow
        // rather than when the dialog is built. getButton gives null for a button the dialog was
        // not given.
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Each button is coloured only if it is present, so a prompt with just one of them still
        // works.
        if (positive != null) {
            positive.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }
        if (negative != null) {
            negative.setTextColor(ContextCompat.getColor(activity, R.color.text_grey));
        }
    }
}
