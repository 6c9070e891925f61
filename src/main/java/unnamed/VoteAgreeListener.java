/*
 * Handles "Rate now": saves the flag, closes the dialog, then opens the store.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import dev.brasano.viralchannelpro.MainActivity;

/**
 * "Rate now" of the rating dialog: opens the store page; the dialog is not shown again.
 */
public class VoteAgreeListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public VoteAgreeListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Saving first sets both MainActivity.showVoteDialog and the pref before the dialog closes
        // and the store page opens.
        VoteCheckListener.saveShowVote(activity, true);
        dialog.dismiss();
        activity.openStorePage();
    }
}
