/*
 * Theme helpers that convert dp to pixels and read theme colour attributes. From Lollipop on they
 * use the framework attribute, and on older releases the library's own attribute. Each colour
 * accessor delegates to getColor, which resolves the attribute against the context's theme and
 * returns the caller's fallback when it cannot.
 */
package com.rey.material.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;

import com.rey.material.R;

public class ThemeUtil {
    /**
     * One scratch TypedValue shared by all getColor calls; its contents are overwritten on each
     * resolution.
     */
    private static TypedValue value;

    public static int dpToPx(Context context, int dp)
    {
        // Adding 0.5 before the int cast rounds to the nearest pixel, for example 3 dp at density
        // 1.5 is 4.5, which becomes 5.
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5F);
    }

    private static int getColor(Context context, int attrId, int fallbackColor) {
        if (value == null)
            value = new TypedValue();

        try {
            final Resources.Theme theme = context.getTheme();
            // Resolving with resolveRefs set to true follows references, so the final type decides
            // how the colour is read.
            if (theme != null && theme.resolveAttribute(attrId, value, true)) {
                if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
                    return value.data;
                }
                else if (value.type == TypedValue.TYPE_STRING) {
                    // A string value that carries a resource id, which is what a colour selector
                    // file resolves to, is read through that id.
                    return context.getResources().getColor(value.resourceId);
                }
            }
        } catch (Exception e) {
        }

        // Also reached when the theme is null, the attribute is missing, its type is neither int
        // nor string, or an exception was swallowed above.
        return fallbackColor;
    }

    public static int getType(TypedArray array, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return array.getType(index);
        else {
            TypedValue value = array.peekValue(index);
            return value == null ? 0 : value.type;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int colorPrimary(Context context, int fallbackColor) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                getColor(context, android.R.attr.colorPrimary, fallbackColor) :
                getColor(context, R.attr.colorPrimary, fallbackColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int colorAccent(Context context, int fallbackColor) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                getColor(context, android.R.attr.colorAccent, fallbackColor) :
                getColor(context, R.attr.colorAccent, fallbackColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int colorControlNormal(Context context, int fallbackColor) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                getColor(context, android.R.attr.colorControlNormal, fallbackColor) :
                getColor(context, R.attr.colorControlNormal, fallbackColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int colorControlActivated(Context context, int fallbackColor) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                getColor(context, android.R.attr.colorControlActivated, fallbackColor) :
                getColor(context, R.attr.colorControlActivated, fallbackColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int colorControlHighlight(Context context, int fallbackColor) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                getColor(context, android.R.attr.colorControlHighlight, fallbackColor) :
                getColor(context, R.attr.colorControlHighlight, fallbackColor);
    }

}
