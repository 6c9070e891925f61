/*
 * A dialog button handler that closes the dialog, then finishes the login activity it was built
 * with, whatever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import dev.brasano.viralchannelpro.loginyoutube.LoginYoutubeActivity;

public class FinishOnDismissListener implements DialogInterface.OnClickListener {
    public final LoginYoutubeActivity activity;

    public FinishOnDismissListener(LoginYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
