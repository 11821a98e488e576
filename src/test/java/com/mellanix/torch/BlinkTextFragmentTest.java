/*
 * Tests the screen-flash screen. Picking a swatch recolours its layout, and the full-screen action
 * hands that colour to FullScreenView, which blinks it forever at reduced brightness. The colour
 * tip keeps appearing until it is tapped.
 */
package com.mellanix.torch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BlinkTextFragmentTest extends TorchTest {

    /**
     * Assumes the background is a ColorDrawable, as set from a colour int.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void pickedColourFillsScreenAndBlinksFullScreen() {
        MainActivity a = launch(true);
        select(a, R.id.nav_ScreenFlash);
        View layout = a.findViewById(R.id.MainLayout);
        // The layout's colour before anything is picked.
        assertEquals(Color.parseColor("#FFC100"), background(layout));
        View picker = a.findViewById(R.id.picker2);
        // Targets the middle of swatch index 5, assuming 20 equal swatches across the picker.
        float x = picker.getWidth() * 5.5f / 20;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        int blue = Color.parseColor("#3D4DB7");
        assertEquals(blue, background(layout));

        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_fullscreen, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(FullScreenView.class.getName(), intent.getComponent().getClassName());
        FullScreenView full = Robolectric.buildActivity(FullScreenView.class, intent).setup().get();
        View screen = full.findViewById(R.id.MainLayout);
        assertEquals(blue, background(screen));
        assertTrue(screen.getAnimation() instanceof AlphaAnimation);
        assertEquals(Animation.INFINITE, screen.getAnimation().getRepeatCount());
        // A brightness of 50 on the 0 to 255 scale, since window attributes store a fraction from
        // 0 to 1.
        assertEquals(50 / 255f, full.getWindow().getAttributes().screenBrightness, 1e-6f);
    }

    @Test
    public void colourTipShowsOnEachVisitUntilTapped() {
        // The shared TorchTest helper runs the tip check for this screen's drawer item and tip
        // title.
        assertTipShownUntilTapped(R.id.nav_ScreenFlash, "Color Picker");
    }
}
