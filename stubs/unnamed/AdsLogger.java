package unnamed;

import android.util.Log;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): the SDK's error log.
 */
public final class AdsLogger {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
