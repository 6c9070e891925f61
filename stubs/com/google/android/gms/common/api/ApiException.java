package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API failure: a failed sign-in and its status code.
 */
public class ApiException extends Exception {
    public final int statusCode;

    /**
     * Google's takes a Status; this stub takes a bare code.
     */
    public ApiException(int statusCode) {
        super("Google API call failed: " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
