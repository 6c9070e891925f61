/*
 * Shared answer handling for the reward list fragments. Both outcomes end the fragment's loading
 * first. Success passes the typed answer to the subclass's showItems; failure shows the message as
 * a long toast.
 */
package unnamed;

import android.widget.Toast;

/**
 * Answer to a reward list request of a fragment: the loading ends, then the rows are shown, or
 * the server's message.
 */
public abstract class RewardListCallback<R extends BaseResponse> implements ApiCallback<R> {
    public final BaseFragment fragment;

    public RewardListCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public abstract void showItems(R result);

    @Override
    public void onSuccess(R result) {
        fragment.hideLoading();
        showItems(result);
    }

    @Override
    public void onError(String message, int errorCode) {
        fragment.hideLoading();
        // The fragment may be detached by the time the answer arrives and then has no context, so
        // the toast is skipped.
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
