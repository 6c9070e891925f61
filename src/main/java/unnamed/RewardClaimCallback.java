/*
 * Ends the loading after a rewarded-video claim. It then either shows the returned balance on the
 * main screen or opens MainActivity's coin update error dialog. The server's message is not shown.
 */
package unnamed;

import dev.brasano.viralchannelpro.MainActivity;

/**
 * The server's answer to a watched rewarded video: the coins with the reward; when they could not
 * be added, the coin update error dialog.
 */
public class RewardClaimCallback implements ApiCallback<PurchaseResponse> {
    public final MainActivity activity;

    public RewardClaimCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PurchaseResponse result) {
        activity.hideLoading();
        activity.coinText.setText(AppUtils.setUserPoint(result.point));
    }

    @Override
    public void onError(String message, int errorCode) {
        activity.hideLoading();
        MainActivity.showUpdateCoinErrorDialog(activity);
    }
}
