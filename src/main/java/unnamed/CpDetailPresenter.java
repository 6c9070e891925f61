/*
 * Answers the report action of a viewer row on the campaign detail screen by opening a mail app
 * with a prefilled subject and body. It reads the viewer from the activity's adapter and the
 * campaign id from the activity, so both must be set before a row can be tapped.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import dev.brasano.viralchannelpro.my_account.detail.CpDetailActivity;
import dev.brasano.viralchannelpro.my_account.detail.CpDetailAdapter;

/**
 * Handles the viewer rows of the campaign detail screen. Reporting a viewer writes a mail to
 * support that names the campaign and the viewer's channel.
 */
public class CpDetailPresenter implements CpDetailAdapter.Listener {
    public final CpDetailActivity activity;

    public CpDetailPresenter(CpDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * position is the adapter position, so the viewer is at position - 1, below the header row.
     */
    public void onReportClick(int position) {
        // Position 1 is the first viewer and 0 is the header; a position of 0 here throws
        // IndexOutOfBoundsException.
        ViewerInfo viewer = activity.adapter.viewers.get(position - 1);
        // ACTION_SENDTO with a mailto URI is offered only to apps that handle mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Report viewer " + viewer.channelId);
        intent.putExtra(Intent.EXTRA_TEXT, "Campaign " + activity.campaign.getCampagnId() + ": the channel "
                + viewer.channelId + " (" + viewer.name + ") did not keep its subscription.");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no mail app installed, the exception message is shown as a toast instead of
            // crashing.
            activity.showToast(e.getMessage());
        }
    }
}
