/*
 * True only for a non-null string with at least one character.
 */
package unnamed;

/**
 * String checks.
 */
public final class StringUtil {
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
