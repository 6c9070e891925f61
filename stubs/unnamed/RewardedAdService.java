package unnamed;

import android.os.RemoteException;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): the service behind a rewarded video. Its videos are blank: a load succeeds at once,
 * and showing one plays it through and grants its reward.
 */
public class RewardedAdService {
    public RewardedVideoListener listener;
    public boolean loaded;

    public void setAdListener(RewardedVideoListener listener) throws RemoteException {
        this.listener = listener;
    }

    public void loadAd(RewardedAdRequest request) throws RemoteException {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        listener.onVideoStarted();
        listener.onVideoCompleted();
        listener.onRewarded(new Reward("coins", 1));
        listener.onAdClosed();
    }
}
