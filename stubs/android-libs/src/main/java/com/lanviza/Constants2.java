// Stand-in for the lanviza SDK's com.lanviza.Constants2 (the SDK is not served here): the log tag
// its classes write under.
package com.lanviza;

public final class Constants2 {
    public static final String TAG = "Lanviza";

    private Constants2() {
    }
}
