/*
 * Wraps the private "settings" SharedPreferences file with one getter and one setter per key. Each
 * setter writes with apply, and each getter supplies the default used before anything is stored:
 * tips not shown, clock colour #F6402C, battery display on, 24-hour format off.
 */
package com.mellanix.torch.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The app's settings: first-run tips shown and the night clock's options.
 */
public class PrefsHelper {
    private static final String COLOR_PICKER_TIP = "ColorPickerTipShown";
    private static final String PREVIEW_TIP = "PreviewTipShown";
    private static final String TEXT_COLOR = "ClockTextColor";
    private static final String BATTERY = "ClockBatteryEnabled";
    private static final String HOUR_24 = "Clock24HourFormat";

    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        // Every instance opens the same named file, so separate PrefsHelper objects see the same
        // values.
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean isColorPickerTipShown() {
        return prefs.getBoolean(COLOR_PICKER_TIP, false);
    }

    public void setColorPickerTipShown(boolean shown) {
        // apply writes to disk in the background, but later reads see the new value at once.
        prefs.edit().putBoolean(COLOR_PICKER_TIP, shown).apply();
    }

    public boolean isPreviewTipShown() {
        return prefs.getBoolean(PREVIEW_TIP, false);
    }

    public void setPreviewTipShown(boolean shown) {
        prefs.edit().putBoolean(PREVIEW_TIP, shown).apply();
    }

    public int getTextColor() {
        // The default equals clockColors[0] in NightClockFragment, so the picker finds and
        // highlights it on first use.
        return prefs.getInt(TEXT_COLOR, Color.parseColor("#F6402C"));
    }

    public void setTextColor(int color) {
        prefs.edit().putInt(TEXT_COLOR, color).apply();
    }

    public boolean isBatteryEnabled() {
        return prefs.getBoolean(BATTERY, true);
    }

    public void setBatteryEnabled(boolean enabled) {
        prefs.edit().putBoolean(BATTERY, enabled).apply();
    }

    public boolean is24HourFormat() {
        return prefs.getBoolean(HOUR_24, false);
    }

    public void set24HourFormat(boolean enabled) {
        prefs.edit().putBoolean(HOUR_24, enabled).apply();
    }
}
