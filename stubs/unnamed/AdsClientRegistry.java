package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): the flag values in force.
 */
public final class AdsClientRegistry {
    public static final AdsClientRegistry instance = new AdsClientRegistry();

    public final Map<AdsFlag<?>, Boolean> flags = new HashMap<>();
}
