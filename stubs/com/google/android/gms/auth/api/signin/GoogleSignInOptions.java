package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SignInOptionsExtension;

/**
 * Stand-in for Google Sign-In's options, under the member names the app uses: the scopes asked
 * for (c), the account (d), the token flags (e, f, g), the server client id and hosted domain
 * (h, i), extensions (j) and a session id (k). The sign-in stand-in only carries them.
 */
public class GoogleSignInOptions {
    public static final Scope l = new Scope("profile");
    public static final Scope m = new Scope("email");
    public static final Scope n = new Scope("openid");
    public static final Scope o = new Scope("games_lite");
    public static final Scope p = new Scope("games");
    /**
     * The default options: no scopes, no account, no tokens.
     */
    public static final GoogleSignInOptions q = new GoogleSignInOptions(3, new ArrayList<>(), null, false, false,
            false, null, null, new HashMap<>(), null);

    public final ArrayList<Scope> c;
    public final Account d;
    public final boolean e;
    public final boolean f;
    public final boolean g;
    public final String h;
    public final String i;
    public final ArrayList<SignInOptionsExtension> j;
    public final String k;

    /**
     * This stub drops the version argument, which the Play services class keeps, and flattens the
     * extension map into a list of its values.
     */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, SignInOptionsExtension> extensions, String logSessionId) {
        this.c = scopes;
        this.d = account;
        this.e = idTokenRequested;
        this.f = serverAuthCodeRequested;
        this.g = forceCodeForRefreshToken;
        this.h = serverClientId;
        this.i = hostedDomain;
        this.j = new ArrayList<>(extensions.values());
        this.k = logSessionId;
    }

    /**
     * The extensions by their type.
     */
    public static Map<Integer, SignInOptionsExtension> h(List<SignInOptionsExtension> extensions) {
        Map<Integer, SignInOptionsExtension> map = new HashMap<>();
        if (extensions != null) {
            for (SignInOptionsExtension extension : extensions) {
                map.put(extension.getExtensionType(), extension);
            }
        }
        return map;
    }
}
