/*
 * Confirm action of the delete-campaign dialog. It shows a loading indicator on the owning
 * fragment, sends the removal request for the campaign's id, and closes the dialog. The fragment
 * and row position are public so that DeleteCampaignCallback can update the list when the reply
 * arrives.
 */
package dev.brasano.viralchannelpro.my_account;

import android.app.Dialog;
import android.view.View;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.base_model.CampaignInfo;

import unnamed.SubscriptionApi;

/**
 * ClickListener to delete a campaign.
 */
public class DeleteCampaignListener implements View.OnClickListener {

    public final MyCpFragment fragment;
    public final CampaignInfo info;
    public final int position;
    public final Dialog dialog;

    public DeleteCampaignListener(MyCpFragment fragment, CampaignInfo info, int position, Dialog dialog) {
        this.fragment = fragment;
        this.info = info;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading(fragment.getString(R.string.loading), false);
        SubscriptionApi.removeCampaign(info.getCampagnId(), new DeleteCampaignCallback(DeleteCampaignListener.this));
        // The dialog closes right away, and the result is handled later by the callback.
        dialog.dismiss();
    }
}
