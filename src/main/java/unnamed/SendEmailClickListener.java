/*
 * Button of the coin update error dialog. It opens a mail app with a fixed subject and the stored
 * user email and id in the body, then closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Send email" of the coin update error: opens a mail to support naming the user, then closes
 * the dialog.
 */
public class SendEmailClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public SendEmailClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a bare mailto: URI matches only mail apps, and no recipient address
        // is set here.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Coins not added");
        intent.putExtra(Intent.EXTRA_TEXT, "User: " + ViralPrefs.getString("pref_user_email")
                + " (" + ViralPrefs.getString("pref_user_id") + ")");
        // With no mail app installed, the exception is only logged and the dialog still closes.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
