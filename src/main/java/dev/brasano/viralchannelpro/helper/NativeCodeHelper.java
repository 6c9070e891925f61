/*
 * Exposes one native method, backed by a library loaded at class initialization.
 */
package dev.brasano.viralchannelpro.helper;

public class NativeCodeHelper {

    public native String getCheckSumKey(String subId, String subToken);

    static {
        System.loadLibrary("native-lib");
    }
}
