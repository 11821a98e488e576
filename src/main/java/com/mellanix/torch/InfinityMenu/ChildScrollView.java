/*
 * A scroll view that holds at most one child and overlays a background RootScrollView. open shows
 * it, can slide it up from a given row, and can hide the background. A downward drag of more than
 * closeDistance pixels, made while scrolled to the top, clears it and shows the background again.
 * setBackgroundScrollView has to be called first, or open and close leave the background
 * untouched.
 */
package com.mellanix.torch.InfinityMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ChildScrollView extends ScrollView {
    private RootScrollView background;
    /**
     * Default drag threshold in pixels, compared against the raw difference in event Y.
     */
    private int closeDistance = 100;
    private float downY;

    public ChildScrollView(Context context) {
        super(context);
    }

    public ChildScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundScrollView(RootScrollView background) {
        this.background = background;
    }

    public void setCloseDistance(int px) {
        closeDistance = px;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Removing the old child first keeps only the newest one, since ScrollView rejects a
        // second direct child.
        removeAllViews();
        super.addView(child, index, params);
    }

    public void open(View row, boolean animate, boolean hideBackground) {
        setVisibility(VISIBLE);
        scrollTo(0, 0);
        if (animate && row != null) {
            int[] a = new int[2];
            int[] b = new int[2];
            row.getLocationOnScreen(a);
            getLocationOnScreen(b);
            // The animation starts offset by the row's distance below this view's top, so the
            // panel seems to rise out of the row; e.g. row at screen y 600 and view at 200 starts
            // 400 px lower and slides to 0 over 250 ms.
            TranslateAnimation anim = new TranslateAnimation(0, 0, a[1] - b[1], 0);
            anim.setDuration(250);
            startAnimation(anim);
        }
        if (hideBackground && background != null) {
            background.setVisibility(INVISIBLE);
        }
    }

    private void close() {
        removeAllViews();
        setVisibility(GONE);
        if (background != null) {
            background.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)
                && getScrollY() == 0 && ev.getY() - downY > closeDistance) {
            // This runs only at scroll position 0, so an ordinary scroll back up is not taken for
            // a dismiss; e.g. DOWN at y 50 then MOVE at y 160 is 110 > 100 and closes, and
            // returning true swallows the event.
            close();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
