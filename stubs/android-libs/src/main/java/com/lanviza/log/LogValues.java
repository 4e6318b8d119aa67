// Stand-in for the lanviza SDK's com.lanviza.log.LogValues (the SDK is not served here): marks a
// value inside a log line by wrapping it in quotes.
package com.lanviza.log;

public final class LogValues {
    private LogValues() {
    }

    public static String wrap(Object value) {
        return "'" + value + "'";
    }
}
