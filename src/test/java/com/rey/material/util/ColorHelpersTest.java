/*
 * Checks ColorUtil and ThemeUtil at hdpi density: alpha scaling, blending between black and white,
 * dp-to-pixel conversion, and theme colour lookup with a fallback.
 */
package com.rey.material.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.appcompat.R;
import android.view.ContextThemeWrapper;

import com.mellanix.torch.TorchTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class ColorHelpersTest extends TorchTest {

    @Test
    @Config(qualifiers = "hdpi")
    public void scalesBlendsConvertsAndResolvesColors() {
        // Alpha 0xFF times 0.5 is 127.5, expected as 0x80, while the RGB part is kept.
        assertEquals(0x80123456, ColorUtil.getColor(0xFF123456, 0.5f));
        assertEquals(0xFF000000, ColorUtil.getMiddleColor(0xFF000000, 0xFFFFFFFF, 0f));
        assertEquals(0xFFFFFFFF, ColorUtil.getMiddleColor(0xFF000000, 0xFFFFFFFF, 1f));
        // Halfway between 0x00 and 0xFF per channel is expected as 0x80.
        assertEquals(0xFF808080, ColorUtil.getMiddleColor(0xFF000000, 0xFFFFFFFF, 0.5f));

        Application app = RuntimeEnvironment.getApplication();
        // hdpi density is 1.5, so 1 dp is 1.5 px, expected as 2, while 10 dp is exactly 15.
        assertEquals(2, ThemeUtil.dpToPx(app, 1));
        assertEquals(15, ThemeUtil.dpToPx(app, 10));

        int primary = app.getResources().getColor(R.color.primary_material_dark);
        assertEquals(primary, ThemeUtil.colorPrimary(new ContextThemeWrapper(app, R.style.Theme_AppCompat), 7));
        // A fresh, empty theme has no primary colour, so the fallback 7 comes back.
        assertEquals(7, ThemeUtil.colorPrimary(new ContextThemeWrapper(app, app.getResources().newTheme()), 7));
    }
}
