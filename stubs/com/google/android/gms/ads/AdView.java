// Stand-in for the ad service's AdView: an empty banner view whose loads never fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing and never calls the listener.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "AdView load requested: no fill");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
