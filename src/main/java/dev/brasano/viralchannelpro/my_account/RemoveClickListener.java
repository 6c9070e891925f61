/*
 * Handles the agree button of the delete dialog. It shows loading and asks SubscriptionApi to
 * remove the campaign by its id. RemoveCallback handles the reply using the activity and position
 * stored here.
 */
package dev.brasano.viralchannelpro.my_account;

import android.app.Dialog;
import android.view.View;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.base_model.CampaignInfo;

import unnamed.SubscriptionApi;

public class RemoveClickListener implements View.OnClickListener {
    public final MyCampaignActivity activity;

    public final CampaignInfo info;
    public final int position;
    public final Dialog dialog;

    public RemoveClickListener(MyCampaignActivity activity, CampaignInfo info, int position, Dialog dialog) {
        this.activity = activity;
        this.info = info;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading(activity.getString(R.string.loading),false);
        SubscriptionApi.removeCampaign(info.getCampagnId(), new RemoveCallback(this));
        // The dialog closes without waiting for the reply; the loading indicator stays until
        // RemoveCallback hides it.
        dialog.dismiss();
    }
}
