/*
 * Exercises the text-flash screen of MainActivity under Robolectric. One test clicks each settings
 * row and checks that its panel shows. It then drags downward on the inner scroll view, expects
 * the panel hidden, and expects it to reopen as the same view. Another test sets text, blink
 * speed, text colour and brightness through the panels and checks that the demos and the window
 * react. It then follows the preview intent into FullScreenView and checks that every setting is
 * carried over. The helpers read field a, so each test assigns it first.
 */
package com.mellanix.torch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScrollTextFragmentTest extends TorchTest {
    private MainActivity a;

    /**
     * Clicks the row, then idles the main looper so that work posted by the click has run before
     * the panel is looked up by id.
     */
    private <T extends View> T open(int row, int id) {
        a.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a.findViewById(id);
    }

    /**
     * Makes a one-pointer event at x=5 and the given y, with zero down and event times; a DOWN at
     * y=10 followed by a MOVE at y=100 is a 90-pixel pull downward.
     */
    private static void touch(View view, int action, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, y, 0));
    }

    @Test
    public void rowsOpenTheirPanelsAndPullDownClosesThem() {
        a = launch(true);
        select(a, R.id.nav_TextFlash);
        View child = a.findViewById(R.id.child_scroll_view);
        // Rows and panels pair up by index, so both arrays must keep the same length and order.
        int[] rows = {R.id.RlDisplayText, R.id.RLEffects, R.id.RLTextColor, R.id.RLBackColor, R.id.RLScreenBrightness};
        int[] panels = {R.id.EnteredText, R.id.DemoText, R.id.ColorDemoText, R.id.ColorBackgroud, R.id.Screenbrigtnesd};
        for (int i = 0; i < rows.length; i++) {
            View panel = open(rows[i], panels[i]);
            assertTrue(panel.isShown());
            touch(child, MotionEvent.ACTION_DOWN, 10);
            touch(child, MotionEvent.ACTION_MOVE, 100);
            assertFalse(panel.isShown());
            // Reopening returns the same view object, so the pull only hides the panel and does
            // not replace it.
            assertSame(panel, open(rows[i], panels[i]));
            assertTrue(panel.isShown());
        }
    }

    @Test
    public void settingsShowInDemosAndPreview() {
        a = launch(true);
        select(a, R.id.nav_TextFlash);
        // The spaces around SOS check that the effects demo shows the entered text trimmed.
        this.<TextView>open(R.id.RlDisplayText, R.id.EnteredText).setText("  SOS  ");
        TextView demo = open(R.id.RLEffects, R.id.DemoText);
        assertEquals("SOS", demo.getText().toString());
        ((SeekBar) a.findViewById(R.id.BlinkTextSpped)).setProgress(400);
        // Progress 400 on the speed bar is expected to become a blink animation of 400 ms, one to
        // one.
        assertEquals(400, demo.getAnimation().getDuration());

        TextView colorDemo = open(R.id.RLTextColor, R.id.ColorDemoText);
        // Before any pick, the colour demo must show the default text colour.
        assertEquals(Color.parseColor("#FFEC16"), colorDemo.getCurrentTextColor());
        // A DOWN and an UP at the same point make a tap on picker2, which should turn the demo
        // text red.
        touch(a.findViewById(R.id.picker2), MotionEvent.ACTION_DOWN, 10);
        touch(a.findViewById(R.id.picker2), MotionEvent.ACTION_UP, 10);
        int red = Color.parseColor("#F6402C");
        assertEquals(red, colorDemo.getCurrentTextColor());

        this.<SeekBar>open(R.id.RLScreenBrightness, R.id.Screenbrigtnesd).setProgress(128);
        // Progress 128 is expected as window brightness 128/255, about 0.502; the tolerance
        // absorbs float rounding.
        assertEquals(128 / 255f, a.getWindow().getAttributes().screenBrightness, 1e-6f);

        a.findViewById(R.id.RLPreview).performClick();
        // Robolectric only records the started intent, so the test builds FullScreenView from that
        // intent itself.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(FullScreenView.class.getName(), intent.getComponent().getClassName());
        FullScreenView full = Robolectric.buildActivity(FullScreenView.class, intent).setup().get();
        TextView text = full.findViewById(R.id.DisplayText);
        assertTrue(text.isShown());
        assertEquals("SOS", text.getText().toString());
        assertEquals(400, text.getAnimation().getDuration());
        assertEquals(red, text.getCurrentTextColor());
        // No background colour was picked, so the preview is expected on black.
        assertEquals(Color.BLACK, ((ColorDrawable) full.findViewById(R.id.MainLayout).getBackground()).getColor());
        assertEquals(128 / 255f, full.getWindow().getAttributes().screenBrightness, 1e-6f);
    }

    @Test
    public void previewTipShowsOnEachVisitUntilTapped() {
        assertTipShownUntilTapped(R.id.nav_TextFlash, "Click here to preview");
    }
}
