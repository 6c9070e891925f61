/*
 * Reuses AgreeClickListener unchanged, with the same activity and dialog arguments.
 */
package unnamed;

import android.app.Dialog;

import dev.brasano.viralchannelpro.MainActivity;

/**
 * "Later" of the rating dialog, shown on Back: closes the dialog and leaves the app.
 */
public class VoteDismissListener extends AgreeClickListener {
    public VoteDismissListener(MainActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
