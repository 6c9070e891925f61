package unnamed;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): starts the mediation networks of an app id; there are none.
 */
public class MediationInitializer {
    public static MediationInitializer instance;
    public String appId;

    public void initialize(Context context, String appId) {
        this.appId = appId;
    }
}
