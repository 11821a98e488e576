// Stand-in for the ad service's InterstitialAd: loads never fill and never call back.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "InterstitialAd load requested: no fill (" + adUnitId + ")");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed false in this stub; the library returns true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
