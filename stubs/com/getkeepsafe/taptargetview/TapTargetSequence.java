// Stand-in for the tap-target library's TapTargetSequence: shows tips one by one as overlays.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TapTargetSequence {
    public interface Listener {
        void onSequenceCanceled(TapTarget lastTarget);

        void onSequenceFinish();
    }

    private final Activity activity;
    private final List<TapTarget> targets = new ArrayList<>();
    private Listener listener;

    public TapTargetSequence(Activity activity) {
        this.activity = activity;
    }

    public TapTargetSequence targets(TapTarget... targets) {
        Collections.addAll(this.targets, targets);
        return this;
    }

    public TapTargetSequence listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (targets.isEmpty()) {
            if (listener != null) {
                listener.onSequenceFinish();
            }
            return;
        }
        show(targets.remove(0));
    }

    /**
     * Unlike the library, which draws a spotlight circle around the target view, this stub covers
     * the whole window with a plain overlay of the two texts, padded above or below the target.
     */
    private void show(final TapTarget t) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final LinearLayout overlay = new LinearLayout(activity);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setClickable(true);
        overlay.setFocusable(true);
        overlay.setFocusableInTouchMode(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color(t.outerColorRes, 0xCC000000));
        bg.setStroke(dp(4), color(t.targetColorRes, Color.WHITE));
        overlay.setBackgroundDrawable(bg);
        overlay.addView(text(t.title, t.titleSizeSp, color(t.titleColorRes, Color.WHITE), t.drawShadow));
        overlay.addView(text(t.description, t.descriptionSizeSp, color(t.descriptionColorRes, Color.WHITE), t.drawShadow));
        // A tap anywhere on the overlay advances to the next tip here, whereas the library
        // advances on a tap on the target.
        overlay.setOnClickListener(v -> {
            decor.removeView(overlay);
            start();
        });
        overlay.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (t.cancelable && event.getAction() == KeyEvent.ACTION_UP) {
                decor.removeView(overlay);
                if (listener != null) {
                    listener.onSequenceCanceled(t);
                }
            }
            return true;
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.requestFocus();
        if (t.target != null) {
            t.target.post(() -> {
                int[] loc = new int[2];
                t.target.getLocationInWindow(loc);
                if (loc[1] > decor.getHeight() / 2) {
                    overlay.setGravity(Gravity.BOTTOM);
                    overlay.setPadding(dp(16), dp(16), dp(16), decor.getHeight() - loc[1]);
                } else {
                    overlay.setPadding(dp(16), loc[1] + t.target.getHeight(), dp(16), dp(16));
                }
            });
        }
    }

    private TextView text(String s, int sizeSp, int color, boolean shadow) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(color);
        if (shadow) {
            tv.setShadowLayer(4, 0, 2, Color.BLACK);
        }
        return tv;
    }

    private int color(int res, int fallback) {
        return res == 0 ? fallback : activity.getResources().getColor(res);
    }

    private int dp(int v) {
        return (int) (v * activity.getResources().getDisplayMetrics().density);
    }
}
