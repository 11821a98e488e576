// Stand-in for the ad service's MobileAds: initialize only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.i("Ads", "Ads initialize requested for " + appId + ": offline, nothing loaded");
    }
}
