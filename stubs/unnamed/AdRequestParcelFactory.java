package unnamed;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): packs a request for the ad service.
 */
public final class AdRequestParcelFactory {
    public static AdRequestParcel create(Context context, AdRequestData data) {
        return new AdRequestParcel(data);
    }
}
