package com.mellanix.torch.Utils;

import android.content.Context;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.util.UUID;

/**
 * Helpers for the banner ad and for client ids.
 */
public class AdUtils {
    private static String clientId;

    /**
     * Keeps the banner hidden until an ad has loaded into it.
     */
    public static void setupAdView(final AdView adView) {
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * An id made once per run of the app.
     */
    public static synchronized String getClientId() {
        // Synchronized, so concurrent first calls share one id. The id is kept only in memory, so
        // each process start makes a new one.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
        }
        return clientId;
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getClientIdFor(Context context) {
        // Unlike getClientId, this id does not change between runs.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
