package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the Google Play services availability check: the host has no Play services to
 * miss, so every check answers available (0). The error dialog names the code it is given.
 */
public final class PlayServicesChecker {
    public static final PlayServicesChecker instance = new PlayServicesChecker();

    public int getAvailabilityStatus(Context context, int minVersion) {
        return 0;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
