/*
 * Drives the night clock end to end. startClock sets the switches and a swatch, presses start,
 * builds ClockActivity from the started intent, and waits for the time to appear. The tests then
 * check the time format, colour, AM/PM and battery views, and send battery broadcasts to check the
 * percentage text.
 */
package com.mellanix.torch;

import static android.view.View.GONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NightClockTest extends TorchTest {

    private ActivityController<ClockActivity> clock;

    /**
     * Every test assigns clock, so each one is paused, stopped and destroyed afterwards.
     */
    @After
    public void stopClock() {
        clock.pause().stop().destroy();
    }

    private void startClock(boolean toggle, int color) throws Exception {
        MainActivity main = launch(true);
        select(main, R.id.nav_click);
        View root = main.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
        // Clicking flips both switches from their defaults, 24-hour off and battery on, giving
        // 24-hour time with the battery hidden.
        if (toggle) {
            root.findViewById(R.id.Switch24Hour).performClick();
            root.findViewById(R.id.SwitchBattery).performClick();
        }
        View picker = root.findViewById(R.id.ClockColorPicker);
        // Taps the middle of swatch number color out of seven; e.g. color 3 on a 700 px picker
        // gives x = 350.
        float x = (color + 0.5f) * picker.getWidth() / 7;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        root.findViewById(R.id.StartClock).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ClockActivity.class.getName(), started.getComponent().getClassName());
        clock = Robolectric.buildActivity(ClockActivity.class, started).setup();
        // Polls up to five times, sleeping 1.2 s and running main-looper tasks each round, until
        // the time text appears, which is at most about 6 s.
        for (int i = 0; i < 5 && text(R.id.CurrentTime).isEmpty(); i++) {
            Thread.sleep(1200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Compared with today's date formatted in the default locale.
        assertEquals(new SimpleDateFormat("EEE, MMM d, yyyy").format(new Date()), text(R.id.TxtDate));
    }

    private TextView view(int id) {
        return clock.get().findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    private void battery(Intent intent) {
        // Always sends level 45; the caller decides whether a scale extra is present.
        clock.get().sendBroadcast(intent.setAction(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clockIn24HoursWithoutBattery() throws Exception {
        startClock(true, 3);
        assertTrue(text(R.id.CurrentTime).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(0xFF46AF4A, view(R.id.CurrentTime).getCurrentTextColor());
        assertEquals(GONE, view(R.id.TxtAMPM).getVisibility());
        assertEquals(GONE, view(R.id.BettoryPercentage).getVisibility());
        assertEquals(GONE, clock.get().findViewById(R.id.BettoryImg).getVisibility());
    }

    @Test
    public void clockIn12HoursWithBattery() throws Exception {
        startClock(false, 6);
        assertTrue(text(R.id.CurrentTime).matches("(1[0-2]|[1-9]):\\d\\d:\\d\\d"));
        assertTrue(view(R.id.TxtAMPM).isShown() && text(R.id.TxtAMPM).matches("AM|PM"));
        assertEquals(0xFFFFFFFF, view(R.id.CurrentTime).getCurrentTextColor());
        // Level 45 out of scale 50 is expected to display as 90%.
        battery(new Intent().putExtra("scale", 50));
        assertEquals("90%", text(R.id.BettoryPercentage));
    }

    @Test
    public void batteryWithoutScaleShowsMinusOne() {
        // Built without the fragment's intent, using whatever settings are stored, which in a
        // fresh test are the defaults.
        clock = Robolectric.buildActivity(ClockActivity.class).setup();
        battery(new Intent());
        // With no scale extra, the expected text is -1%.
        assertEquals("-1%", text(R.id.BettoryPercentage));
    }
}
