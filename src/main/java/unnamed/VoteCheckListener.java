/*
 * Records the checkbox in MainActivity's field and in a private preferences file; saveShowVote is
 * also called from VoteAgreeListener.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import dev.brasano.viralchannelpro.MainActivity;
import dev.brasano.viralchannelpro.R;

/**
 * "Don't show again" of the rating dialog: remembered in the pref that MainActivity reads, so
 * that Back then asks to be pressed twice instead.
 */
public class VoteCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public VoteCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking writes false, so the dialog is turned back on.
        saveShowVote(activity, isChecked);
    }

    /**
     * The field and the pref are written together so they stay in step. Despite its name,
     * showVoteDialog holds dontShow: true means the dialog is not shown. The file name and the key
     * both come from string resources.
     */
    public static void saveShowVote(MainActivity activity, boolean dontShow) {
        activity.showVoteDialog = dontShow;
        activity.getSharedPreferences(activity.getString(R.string.pref_show_vote), Context.MODE_PRIVATE).edit()
                .putBoolean(activity.getString(R.string.str_show_vote_dialog), dontShow)
                .apply();
    }
}
