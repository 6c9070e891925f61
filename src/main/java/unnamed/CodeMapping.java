/*
 * Builds a lookup table once, when the class loads, that turns a MethodToInvoke ordinal into a
 * case number from 1 to 7. Slots that are never assigned stay 0.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class CodeMapping {
    // Maps message operation ordinals to switch cases
    public static final int[] ordinalMap = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each store has its own try, so a caught error leaves only that slot at 0 and the later
        // stores still run. For example, ordinal 3 reads back as case 1.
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
