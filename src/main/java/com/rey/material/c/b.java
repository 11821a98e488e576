package com.rey.material.c;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;

import com.rey.material.R;

public class b {
    /**
     * One TypedValue is reused across calls, so this lookup assumes it is only used from one
     * thread at a time.
     */
    private static TypedValue a;

    public static int a(Context context, int dp)
    {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 1.4 becomes 1 and 1.6
        // becomes 2.
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5F);
    }

    private static int a(Context context, int attrId, int fallbackColor) {
        if (a == null)
            a = new TypedValue();

        // Any failure during resolution falls through to the fallback color.
        try {
            final Resources.Theme theme = context.getTheme();
            if (theme != null && theme.resolveAttribute(attrId, a, true)) {
                // Inline color values resolve to an int type and are returned as is; a string type
                // is treated as a color resource reference.
                if (a.type >= TypedValue.TYPE_FIRST_INT && a.type <= TypedValue.TYPE_LAST_INT) {
                    return a.data;
                }
                else if (a.type == TypedValue.TYPE_STRING) {
                    return context.getResources().getColor(a.resourceId);
                }
            }
        } catch (Exception e) {
        }

        return fallbackColor;
    }

    public static int a(TypedArray array, int index) {
        // Before API 21 TypedArray has no getType, so the type is read from the peeked value, with
        // 0 when the index has no value.
        if (Build.VERSION.SDK_INT >= 21)
            return array.getType(index);
        else {
            TypedValue value = array.peekValue(index);
            return value == null ? 0 : value.type;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int b(Context context, int fallbackColor) {
        // From API 21 the platform attribute is read; older versions use the library's own
        // attribute of the same name.
        return Build.VERSION.SDK_INT >= 21 ?
                a(context, android.R.attr.colorPrimary, fallbackColor) :
                a(context, R.attr.colorPrimary, fallbackColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int c(Context context, int fallbackColor) {
        return Build.VERSION.SDK_INT >= 21 ?
                a(context, android.R.attr.colorAccent, fallbackColor) :
                a(context, R.attr.colorAccent, fallbackColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int d(Context context, int fallbackColor) {
        return Build.VERSION.SDK_INT >= 21 ?
                a(context, android.R.attr.colorControlNormal, fallbackColor) :
                a(context, R.attr.colorControlNormal, fallbackColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int e(Context context, int fallbackColor) {
        return Build.VERSION.SDK_INT >= 21 ?
                a(context, android.R.attr.colorControlActivated, fallbackColor) :
                a(context, R.attr.colorControlActivated, fallbackColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int f(Context context, int fallbackColor) {
        return Build.VERSION.SDK_INT >= 21 ?
                a(context, android.R.attr.colorControlHighlight, fallbackColor) :
                a(context, R.attr.colorControlHighlight, fallbackColor);
    }

}
