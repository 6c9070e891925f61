/*
 * Tinting helper for drawables that may be loaded from shared resources.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable helpers.
 */
public final class DrawableUtils {

    /**
     * A tinted copy of the drawable; the original, which may be shared, is left as it was.
     */
    public static Drawable tint(Drawable drawable, int color) {
        // mutate() detaches this drawable's state from others loaded from the same resource, so
        // the tint stays on this one.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
