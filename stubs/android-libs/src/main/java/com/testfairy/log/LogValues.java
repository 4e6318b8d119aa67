// Stand-in for the TestFairy SDK's com.testfairy.log.LogValues (the SDK is not served here): marks a
// value inside a log line by wrapping it in quotes.
package com.testfairy.log;

public final class LogValues {
    private LogValues() {
    }

    public static String wrap(Object value) {
        return "'" + value + "'";
    }
}
