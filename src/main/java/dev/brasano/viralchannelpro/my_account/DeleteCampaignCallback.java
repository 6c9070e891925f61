/*
 * Handles the server reply to a campaign removal started by DeleteCampaignListener. It reaches the
 * list screen through that listener's fragment and row position, and both outcomes first hide the
 * loading indicator the listener showed.
 */
package dev.brasano.viralchannelpro.my_account;

import android.widget.Toast;

import unnamed.ApiCallback;
import unnamed.BaseResponse;

/**
 * Callback for the campaign removal request.
 */
public class DeleteCampaignCallback implements ApiCallback<BaseResponse> {

    public final DeleteCampaignListener listener;

    public DeleteCampaignCallback(DeleteCampaignListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String msg, int code) {
        listener.fragment.hideLoading();
        // On failure the row stays in the list, so the user can try again.
        Toast.makeText(listener.fragment.getContext(), "Remove campaign fail. Try again.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(BaseResponse data) {
        listener.fragment.hideLoading();

        // Remove campaign in adapter
        listener.fragment.adapter.removeItem(listener.position);
    }
}
