/*
 * Fills a table once, at class load, so a MethodToInvoke ordinal can be switched on as a case from
 * 1 to 7. Unset ordinals read as 0.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class OperationCodeMapping {
    // Maps message operation ordinals to switch cases
    public static final int[] ordinalMap = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Separate try blocks let each store fail alone without skipping the rest. For example,
        // ordinal 0 maps to case 6 and ordinal 1 to case 7.
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
