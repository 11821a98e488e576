/*
 * A horizontal strip of equal-width colour swatches. setColors supplies the palette, and touches
 * pick the swatch under the finger and report its colour to the listener. onDraw draws the
 * selected swatch at full height and the others inset. One selected index is shared by drawing,
 * touch handling and getColor, and setColors resets it to 0 when a shorter palette would leave it
 * out of range.
 */
package com.mellanix.torch.ShiftColorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {
    private final Paint paint = new Paint();
    /**
     * Starting empty lets getColor and onDraw run before setColors; getColor returns 0 in that
     * case.
     */
    private int[] colors = new int[0];
    private int selected;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context) {
        super(context);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        // Copying means later edits to the caller's array cannot change the palette.
        this.colors = colors.clone();
        if (selected >= this.colors.length) {
            selected = 0;
        }
        invalidate();
    }

    /**
     * Selects the first swatch equal to the colour; a colour not in the palette leaves the
     * selection unchanged and triggers no redraw.
     */
    public void setSelectedColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selected = i;
                invalidate();
                return;
            }
        }
    }

    public int getColor() {
        return colors.length == 0 ? 0 : colors[selected];
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a height of 48 dp, e.g. 144 px at density 3, which the parent's height spec can
        // still override.
        int h = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = colors.length;
        int w = getWidth();
        int h = getHeight();
        // Unselected swatches are shrunk by a sixth of the height at top and bottom; e.g. h = 60
        // draws them from 10 to 50, while the selected one spans 0 to 60.
        int inset = h / 6;
        for (int i = 0; i < n; i++) {
            paint.setColor(colors[i]);
            int d = i == selected ? 0 : inset;
            // Multiplying before dividing spreads the rounding, so the last swatch ends exactly at
            // w; e.g. w = 100 and n = 7 gives edges 0, 14, 28, 42, 57, 71, 85, 100.
            canvas.drawRect(i * w / n, d, (i + 1) * w / n, h - d, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking over a drag that starts on the strip.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (colors.length > 0 && getWidth() > 0 && (action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            // Maps x to a swatch by proportion; e.g. x = 350 on a 700 px strip of 7 colours gives
            // index 3. The clamp covers a finger dragged past either edge, where x is negative or
            // beyond the width.
            int i = (int) (ev.getX() * colors.length / getWidth());
            i = Math.max(0, Math.min(colors.length - 1, i));
            // The listener fires only when the index actually changes, so repeated moves over one
            // swatch report it once.
            if (i != selected) {
                selected = i;
                if (listener != null) {
                    listener.onColorChanged(colors[i]);
                }
                invalidate();
            }
        }
        // Returning true for every event keeps MOVE and UP events arriving after DOWN.
        return true;
    }
}
