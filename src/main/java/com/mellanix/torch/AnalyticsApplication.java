/*
 * Application subclass that sets up multidex, crash reporting and an analytics tracker when the
 * process starts, and gives screens static access to itself so they can log screen views, events
 * and exceptions. onCreate stores the instance and initializes TrackerManager, and each logging
 * method then fetches the cached APP tracker through getTracker. getInstance returns null until
 * onCreate has run.
 */
package com.mellanix.torch;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.mellanix.torch.Utils.AdUtils;

import io.fabric.sdk.android.Fabric;

public class AnalyticsApplication extends Application
{
    private static AnalyticsApplication instance = null;

    public static synchronized AnalyticsApplication getInstance()
    {
        return instance;
    }

    public void logException(Exception e)
    {
        // A null exception is ignored; otherwise the description is built from the current thread
        // name and the exception, and the hit is marked non-fatal.
        if (e != null)
            getTracker().send(new HitBuilders.ExceptionBuilder()
                    .setDescription(new StandardExceptionParser(this, null)
                            .getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false)
                    .build());
    }

    public void logScreen(String screenName)
    {
        Tracker tracker = getTracker();
        // The screen name is set on the shared tracker itself, so it stays attached to later hits
        // sent through that tracker.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, "User ")
                .setCustomDimension(2, Build.MANUFACTURER)
                .setCustomDimension(4, AdUtils.getClientId())
                .setCustomDimension(5, AdUtils.getClientIdFor(instance))
                .setCustomDimension(7, "1.6")
                .build());
        // Pushes queued hits out now rather than waiting for the next scheduled dispatch.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();

    }

    public void logEvent(String action, String label, String value)
    {
        // The parameters shift by one place: action becomes the category, label becomes the
        // action, and the hit label is built from the two client ids.
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(action).setAction(label).setLabel(AdUtils.getClientIdFor(instance) + ":" + AdUtils.getClientId() + ": User ")
                .setCustomDimension(1, "").setCustomDimension(2, Build.MANUFACTURER)
                .setCustomDimension(4, AdUtils.getClientId())
                .setCustomDimension(5, AdUtils.getClientIdFor(instance))
                .setCustomDimension(7, "1.6")
                .build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    synchronized public Tracker getTracker(){
        return TrackerManager.getInstance().getTracker(TrackerManager.AnalyticsTarget.APP);
    }

    @Override
    public void onCreate() {
        Fabric.with(this, new Crashlytics());
        instance = this;
        // initialize throws if called twice, so this must run only once per process.
        TrackerManager.initialize(this);
        TrackerManager.getInstance().getTracker(TrackerManager.AnalyticsTarget.APP);
    }
}
