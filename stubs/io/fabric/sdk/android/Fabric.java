// Stand-in for the crash-report kit's start, Fabric.with: logs uncaught crashes locally, then passes them on.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    /**
     * Ignores the kits and uploads nothing, while the library's Crashlytics records crashes and
     * sends reports.
     */
    public static void with(Context context, Crashlytics... kits) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Log.e("CrashReport", "Uncaught exception in thread " + thread.getName(), e);
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}
