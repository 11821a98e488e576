/*
 * Lazily creates and caches one analytics tracker per target behind a synchronized singleton.
 * AnalyticsApplication initializes it in onCreate, and its logging methods read the APP tracker
 * through getInstance and getTracker.
 */
package com.mellanix.torch;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder of analytics trackers; initialize must be called exactly once before
 * getInstance.
 */
public class TrackerManager
{
    public enum AnalyticsTarget
    {
        APP,
    }
    private static TrackerManager instance = null;
    private final Context appContext;
    private final Map<AnalyticsTarget, Tracker> trackers = new HashMap<>();
    private TrackerManager(Context context)
    {
        // Keeping only the application context avoids holding on to the Activity or other
        // short-lived context passed in.
        appContext = context.getApplicationContext();
    }

    public static synchronized TrackerManager getInstance()
    {
        if (instance == null)
            throw new IllegalStateException("Call initialize() before getInstance()");

        return instance;
    }

    public static synchronized void initialize(Context context)
    {
        if (instance != null)
            throw new IllegalStateException("Extra call to initialize analytics trackers");

        instance = new TrackerManager(context);
    }
    public synchronized Tracker getTracker(AnalyticsTarget target)
    {
        // The first request for a target builds its tracker from the analytics_tracker XML
        // configuration and stores it; later requests return that same instance.
        if (!trackers.containsKey(target)) {

            switch (target) {
                case APP:
                    Tracker tracker = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.analytics_tracker);
                    trackers.put(target, tracker);
                    break;

                default:
                    // Reached only if a new enum constant is added without a case here.
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }

        return trackers.get(target);
    }
}
