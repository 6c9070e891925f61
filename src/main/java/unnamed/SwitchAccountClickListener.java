/*
 * Switches the YouTube account from SubscribeActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import dev.brasano.viralchannelpro.S2Application;
import dev.brasano.viralchannelpro.earn_point.SubscribeActivity;
import dev.brasano.viralchannelpro.loginyoutube.LoginYoutubeActivity;

/**
 * The account row's switch icon: forgets the YouTube account and opens the YouTube login again.
 */
public class SwitchAccountClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;

    public SwitchAccountClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored session and the app-wide user are cleared before the login opens, so the
        // login screen starts without the old account.
        AppUtils.clearYoutubeSession(activity);
        S2Application.setYoutubeUser(null);
        // The login's result returns to the activity with request code 10002.
        activity.startActivityForResult(new Intent(activity, LoginYoutubeActivity.class), 10002);
    }
}
