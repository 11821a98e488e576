// Stand-in for the crash-report kit, Crashlytics, that is handed to Fabric.with.
package com.crashlytics.android;

public class Crashlytics {
    /**
     * No crash reporting happens here.
     */
    public Crashlytics() {
    }
}
