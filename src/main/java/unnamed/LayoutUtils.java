/*
 * A single helper that inflates a layout, using the context of a given parent view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout helpers.
 */
public final class LayoutUtils {
    /**
     * Inflates a row layout for a list; parent gives the context.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // parent only supplies the context; root and attachToRoot go straight to inflate.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
