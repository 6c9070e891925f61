/*
 * Holds a Play services call result code.
 */
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' call status: code 0 is success (g()).
 */
public final class Status {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_CANCELLED = 12501;

    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean g() {
        return statusCode == SUCCESS;
    }
}
