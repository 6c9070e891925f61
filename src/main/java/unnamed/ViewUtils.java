/*
 * Holds a single static helper.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * View helpers.
 */
public final class ViewUtils {
    /**
     * ContextCompat resolves the drawable with the context's theme on every API level, then sets
     * it on the view.
     */
    public static void setImage(Context context, int drawableId, ImageView imageView) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
    }
}
