package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' sign-in scope (Google Sign-In is not rebuilt here): a named
 * permission that a sign-in asks for.
 */
public final class Scope {
    public final String uri;

    /**
     * Unlike Play services, this stub has no check that rejects an empty uri.
     */
    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && ((Scope) o).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
