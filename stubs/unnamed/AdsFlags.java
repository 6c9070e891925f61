package unnamed;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): the SDK's flags.
 */
public final class AdsFlags {
    public static final AdsFlag<Boolean> initCheckFlag = new AdsFlag<>("init_check", Boolean.FALSE);

    public static void initialize(Context context) {
        AdsClientRegistry.instance.flags.put(initCheckFlag, initCheckFlag.defaultValue);
    }
}
