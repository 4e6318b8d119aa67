// Stand-in for the Matomo Android SDK's org.matomo.sdk.Tracker (the SDK is not served here).
// Screen views handed to it are dropped: nothing leaves the machine.
package org.matomo.sdk;

public class Tracker {
    private final Matomo matomo;
    private final String apiUrl;
    private final int siteId;

    Tracker(Matomo matomo, String apiUrl, int siteId) {
        this.matomo = matomo;
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    /** Receives one screen view; the stand-in sends it nowhere. */
    public void trackScreen(String path, String title) {
    }
}
