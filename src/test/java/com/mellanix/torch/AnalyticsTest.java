/*
 * Checks that event and exception hits are held back, then written to the "GAv4" log when the next
 * screen view is logged, in the order they were made.
 */
package com.mellanix.torch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class AnalyticsTest extends TorchTest {

    @Test
    public void hitsQueueUntilAScreenViewDispatchesThem() {
        AnalyticsApplication app = (AnalyticsApplication) RuntimeEnvironment.getApplication();
        app.logScreen("Start");
        // The first screen view flushes anything queued earlier, and clearing the log leaves only
        // this test's hits.
        ShadowLog.clear();

        app.logEvent("Torch", "On", "1");
        // A null exception adds no hit, which is why three hits are expected below: event,
        // IllegalStateException and the screen view.
        app.logException(null);
        app.logException(new IllegalStateException("boom"));
        assertTrue(ShadowLog.getLogsForTag("GAv4").isEmpty());

        app.logScreen("Some Screen");
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
        assertEquals(3, hits.size());
        assertTrue(hits.get(0).msg.contains("&ec=Torch") && hits.get(0).msg.contains("&ea=On"));
        assertTrue(hits.get(1).msg.contains("IllegalStateException"));
        assertTrue(hits.get(2).msg.contains("&cd=Some Screen"));
    }
}
