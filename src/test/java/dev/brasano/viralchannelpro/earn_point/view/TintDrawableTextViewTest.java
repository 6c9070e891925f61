/*
 * Checks that TintDrawableTextView recolours its left compound drawable with its tintColor
 * attribute. The drawable is drawn into a bitmap with real pixels, and its centre pixel is
 * compared with colorAccent.
 */
package dev.brasano.viralchannelpro.earn_point.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import dev.brasano.viralchannelpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Canvas drawing produce real pixels, which the pixel check below
 * needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TintDrawableTextViewTest {

    @Test
    public void theCompoundDrawableIsDrawnInTheTintColor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TintDrawableTextView view = new TintDrawableTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.drawableLeft, "@drawable/ic_account")
                .addAttribute(R.attr.tintColor, "@color/colorAccent")
                .build());

        Drawable left = view.getCompoundDrawables()[0];
        // The bitmap takes the drawable's intrinsic size, so the whole icon is drawn into it.
        Bitmap bitmap = Bitmap.createBitmap(left.getIntrinsicWidth(), left.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        left.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        left.draw(new Canvas(bitmap));
        // OR with Color.BLACK sets alpha to 255, so a partly transparent centre is compared only
        // on its RGB.
        assertEquals(activity.getColor(R.color.colorAccent), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) | Color.BLACK);
    }
}
