// Stand-in for crash reporting's start: logs uncaught crashes locally, then passes them on.
package a.a.a.a;

import android.content.Context;
import android.util.Log;

public class c {
    public static void a(Context context, com.a.a.a_2... kits) {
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
