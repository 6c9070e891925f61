/*
 * Watch-again button of the came-back-early dialog: it closes the dialog first, then asks
 * SubscribeActivity to start the watch session again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import dev.brasano.viralchannelpro.earn_point.SubscribeActivity;

/**
 * "Watch" of the came-back-too-soon dialog: opens the video again.
 */
public class RewatchClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;
    public final Dialog dialog;

    public RewatchClickListener(SubscribeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SubscribeActivity.launchWatchSession(activity);
    }
}
