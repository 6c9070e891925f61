/*
 * OK button of the YouTube login prompt on SubscribeActivity: it closes the prompt and starts
 * LoginYoutubeActivity for a result.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import dev.brasano.viralchannelpro.earn_point.SubscribeActivity;
import dev.brasano.viralchannelpro.loginyoutube.LoginYoutubeActivity;

/**
 * OK of "log in to YouTube first": opens the YouTube login; its result comes back to
 * SubscribeActivity as request 10002.
 */
public class LoginConfirmListener implements DialogInterface.OnClickListener {
    public final SubscribeActivity activity;

    public LoginConfirmListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 10002 is the request code SubscribeActivity must match to pick up the login outcome.
        // Changing it on one side alone loses the result.
        activity.startActivityForResult(new Intent(activity, LoginYoutubeActivity.class), 10002);
    }
}
