// Stand-in for the TestFairy SDK's com.testfairy.Constants2 (the SDK is not served here): the log tag
// its classes write under.
package com.testfairy;

public final class Constants2 {
    public static final String TAG = "TestFairy";

    private Constants2() {
    }
}
