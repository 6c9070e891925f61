package unnamed;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): the rewarded video of an app, passing the service's events to the listener set on
 * listenerProxy.
 */
public class RewardedVideoController implements RewardedVideo {
    public final Object lock = new Object();
    public final Context context;
    public final RewardedAdService service = new RewardedAdService();
    public final ListenerProxy listenerProxy = new ListenerProxy();

    public RewardedVideoController(Context context) {
        this.context = context;
    }

    @Override
    public boolean isLoaded() {
        return service.loaded;
    }

    @Override
    public void show() {
        // Unlike the Mobile Ads SDK, which plays a real ad, this service fires opened, started,
        // completed, rewarded and closed on its listener before show() returns, once per load.
        service.show();
    }

    public static class ListenerProxy implements RewardedVideoListener {
        public RewardedVideoListener listener;

        @Override
        public void onAdLoaded() {
            if (listener != null) listener.onAdLoaded();
        }

        @Override
        public void onAdOpened() {
            if (listener != null) listener.onAdOpened();
        }

        @Override
        public void onVideoStarted() {
            if (listener != null) listener.onVideoStarted();
        }

        @Override
        public void onVideoCompleted() {
            if (listener != null) listener.onVideoCompleted();
        }

        @Override
        public void onRewarded(Reward reward) {
            if (listener != null) listener.onRewarded(reward);
        }

        @Override
        public void onAdClosed() {
            if (listener != null) listener.onAdClosed();
        }

        @Override
        public void onAdLeftApplication() {
            if (listener != null) listener.onAdLeftApplication();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (listener != null) listener.onAdFailedToLoad(errorCode);
        }
    }
}
