// Stand-in for the analytics SDK's GoogleAnalytics: keeps hits in memory and logs them on dispatch.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;
    private final List<Map<String, String>> hits = new ArrayList<>();

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /**
     * Reads only the ga_trackingId string from the XML; the library also applies other tracker
     * settings found there.
     */
    public Tracker newTracker(int xmlResId) {
        String trackingId = null;
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            boolean inId = false;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    inId = "string".equals(parser.getName())
                            && "ga_trackingId".equals(parser.getAttributeValue(null, "name"));
                } else if (ev == XmlPullParser.TEXT && inId) {
                    trackingId = parser.getText().trim();
                } else if (ev == XmlPullParser.END_TAG) {
                    inId = false;
                }
            }
        } catch (Exception e) {
            Log.w("GAv4", "Could not read tracker config", e);
        } finally {
            parser.close();
        }
        return new Tracker(this, trackingId);
    }

    synchronized void enqueue(Map<String, String> hit) {
        hits.add(hit);
    }

    /**
     * Only logs and discards the queued hits in this stub; the library sends them to the analytics
     * service.
     */
    public synchronized void dispatchLocalHits() {
        for (Map<String, String> hit : hits) {
            Log.i("GAv4", "Dispatching hit: " + hit);
        }
        hits.clear();
    }
}
