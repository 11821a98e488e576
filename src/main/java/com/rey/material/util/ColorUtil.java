package com.rey.material.util;

import android.graphics.Color;

/**
 * Arithmetic on packed ARGB colors.
 */
public class ColorUtil {
    /**
     * Returns the given color with its alpha multiplied by a factor.
     *
     * @param color The color.
     * @param alpha The multiplier for alpha.
     * */
    public static int getColor(int color, float alpha) {
        // Alpha is scaled and rounded, e.g. alpha 0.5 on 0xFF gives 128; a factor above 1 can
        // exceed 255 and spill past the top byte.
        int a = Math.round(alpha * Color.alpha(color));
        // Keeps the RGB bits and replaces only the alpha, e.g. factor 0.5 on 0x80FF0000 gives
        // 0x40FF0000.
        return (a << 24) | (0xffffff & color);
    }

    /**
     * Blends between two colors based on ratio.
     *
     * @param ratio A value using 0.0 to indicate the first color, 1.0 indicate the second.
     * */
    public static int getMiddleColor(int colorA, int colorB, float ratio) {
        // Equal colors and the exact endpoints skip the per-channel math.
        if (colorA == colorB)
            return colorA;
        else if (ratio == 0)
            return colorA;
        else if (ratio == 1)
            return colorB;

        // Alpha is blended too, so mixing an opaque color with a transparent one gives a partly
        // transparent result.
        return Color.argb(
                getMiddleValue(Color.alpha(colorA), Color.alpha(colorB), ratio),
                getMiddleValue(Color.red(colorA), Color.red(colorB), ratio),
                getMiddleValue(Color.green(colorA), Color.green(colorB), ratio),
                getMiddleValue(Color.blue(colorA), Color.blue(colorB), ratio));
    }

    private static int getMiddleValue(int colorA, int colorB, float ratio)
    {
        // Linear interpolation per channel, e.g. 0 to 255 at ratio 0.5 rounds to 128.
        return Math.round(colorA + ((colorB - colorA) * ratio));
    }
}
