// Stand-in for the analytics SDK's Tracker: stamps hits with the tracking id and screen, then queues them.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final String trackingId;
    private String screenName;

    public Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> copy = new HashMap<>(hit);
        copy.put("&tid", trackingId);
        if (screenName != null) {
            copy.put("&cd", screenName);
        }
        analytics.enqueue(copy);
    }
}
