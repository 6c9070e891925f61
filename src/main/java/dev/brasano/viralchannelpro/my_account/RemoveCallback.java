/*
 * Handles the server reply to a campaign removal. Both outcomes hide the loading indicator;
 * success removes the row at the position stored in the click listener, and failure shows a toast.
 */
package dev.brasano.viralchannelpro.my_account;

import android.widget.Toast;

import unnamed.ApiCallback;
import unnamed.BaseResponse;

public class RemoveCallback implements ApiCallback<BaseResponse> {
    public final RemoveClickListener clickListener;

    public RemoveCallback(RemoveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(String errorReason, int errorCode) {
        clickListener.activity.hideLoading();
        Toast.makeText(clickListener.activity.context,"Remove campaign fail. Try again.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        clickListener.activity.hideLoading();
        // The row is dropped only after the server confirms the removal.
        clickListener.activity.adapter.removeItem(clickListener.position);
    }
}
