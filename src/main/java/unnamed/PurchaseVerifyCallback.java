/*
 * Finishes a purchase check on either the main screen or the coin shop. Both outcomes first end
 * the loading. Success writes the new balance into that screen's coin label and shows a toast;
 * failure shows the server's message.
 */
package unnamed;

import android.widget.TextView;

import dev.brasano.viralchannelpro.MainActivity;
import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.upoint.PurchaseCoinActivity;

/**
 * The server's verification of a purchase: credited coins become the user's balance on screen;
 * a refused purchase shows the coin update error.
 */
public class PurchaseVerifyCallback implements ApiCallback<PurchaseResponse> {
    public final BaseActivity activity;

    public PurchaseVerifyCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PurchaseResponse result) {
        activity.hideLoading();
        // The activity is expected to be a MainActivity or a PurchaseCoinActivity, since each
        // keeps its coin label under a different field.
        TextView coinText = activity instanceof MainActivity ? ((MainActivity) activity).coinText
                : ((PurchaseCoinActivity) activity).tvCoin;
        coinText.setText(AppUtils.setUserPoint(result.point));
        activity.showToast(R.string.success);
    }

    @Override
    public void onError(String message, int errorCode) {
        activity.hideLoading();
        activity.showError(message);
    }
}
