/*
 * Shows a text view whose compound drawables are all tinted with one colour from a layout
 * attribute. The constructor reads the colour and then passes the current drawables back through
 * the overridden setter. That setter tints each non-null drawable before handing it to the
 * superclass, so drawables set later in code are tinted too. Only the attribute-taking
 * constructors exist, so instances come from inflation or code that supplies an AttributeSet.
 */
package dev.brasano.viralchannelpro.earn_point.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import dev.brasano.viralchannelpro.R;

import unnamed.DrawableUtils;

public class TintDrawableTextView extends AppCompatTextView {
    public int tintColor;

    public TintDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.TintDrawableTextView, defStyleAttr, 0);

        // Index 0 is the first attribute in the TintDrawableTextView styleable; black is used when
        // the layout gives no colour.
        tintColor = typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();

        Drawable[] drawables = getCompoundDrawables();

        // Passes the drawables from XML through the overridden setter once tintColor is known, so
        // they get tinted.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top,
                                                        @Nullable Drawable right, @Nullable Drawable bottom) {
        // Null sides stay null, so only drawables that exist are tinted.
        super.setCompoundDrawablesWithIntrinsicBounds(
                left!=null?DrawableUtils.tint(left,tintColor):null,
                top!=null?DrawableUtils.tint(top,tintColor):null,
                right!=null?DrawableUtils.tint(right,tintColor):null,
                bottom!=null?DrawableUtils.tint(bottom,tintColor):null);
    }

}
