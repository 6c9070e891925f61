package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Stand-in for Google Sign-In's account: the chosen account's email (e) and photo (g), under the
 * member names the app uses.
 */
public class GoogleSignInAccount {
    public final String e;
    public final Uri g;

    public GoogleSignInAccount(String email, Uri photoUrl) {
        this.e = email;
        this.g = photoUrl;
    }
}
