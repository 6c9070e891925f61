package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for Google's sign-in button: a plain button labelled "Sign in with Google"; size 0
 * is the standard width, other sizes the wide one.
 */
public class SignInButton extends AppCompatButton {
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in with Google");
    }

    /**
     * Every nonzero size, icon-only included, gets half the screen width here, unlike Google's
     * button.
     */
    public void setSize(int size) {
        setMinWidth(size == 0 ? 0 : getResources().getDisplayMetrics().widthPixels / 2);
    }
}
