/*
 * Activity that fills the screen with a colour and either pulses the whole background or shows
 * text that pulses or scrolls, using settings passed as intent extras. It also sets the window
 * brightness from an extra. The extras bundle must be present, because every setting is read from
 * it without a null check.
 */
package com.mellanix.torch;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellanix.torch.Utils.IntentExtras;

public class FullScreenView extends Activity {

    String message="Full Screen Flash";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fullscreemview);

        TextView txtNormalText = (TextView)findViewById(R.id.DisplayText);
        TextView txtMarqueeText = (TextView)findViewById(R.id.MarqueeText);
        LinearLayout mainLayout = (LinearLayout)findViewById(R.id.MainLayout);

        // Blink mode sets only the background; the text views keep their layout content.
        final boolean isBlink = getIntent().getExtras().getBoolean(IntentExtras.Keys.BLINK);
        if (isBlink) {
            AnalyticsApplication.getInstance().logEvent(message , " with blink screen." , "");
            mainLayout.setBackgroundColor(getIntent().getExtras().getInt(IntentExtras.Keys.BACKGROUND_COLOR));
            // Fades from transparent to opaque in 100 ms and back, forever, after a 20 ms start
            // offset, which gives a rapidly flashing background.
            Animation animation = new AlphaAnimation(0,1);
            animation.setDuration(100);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            mainLayout.startAnimation(animation);
        } else {
            txtNormalText.setText(getIntent().getExtras().getString(IntentExtras.Keys.TEXT));
            txtNormalText.setTextColor(getIntent().getExtras().getInt(IntentExtras.Keys.TEXT_COLOR));
            txtMarqueeText.setText(getIntent().getExtras().getString(IntentExtras.Keys.TEXT));
            txtMarqueeText.setTextColor(getIntent().getExtras().getInt(IntentExtras.Keys.TEXT_COLOR));
            mainLayout.setBackgroundColor(getIntent().getExtras().getInt(IntentExtras.Keys.BACKGROUND_COLOR));
            if (getIntent().getExtras().getBoolean(IntentExtras.Keys.NORMAL_TEXT)) {
                AnalyticsApplication.getInstance().logEvent(message , " with normal text " + getIntent().getExtras().getString(IntentExtras.Keys.TEXT), "");
                txtMarqueeText.setVisibility(View.GONE);
                txtNormalText.setVisibility(View.VISIBLE);
                Animation animation = new AlphaAnimation(0,1);
                // The pulse speed comes from the DURATION extra in milliseconds; a missing extra
                // reads as 0.
                animation.setDuration(getIntent().getExtras().getInt(IntentExtras.Keys.DURATION));
                animation.setStartOffset(20);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE);
                txtNormalText.startAnimation(animation);
            } else {
                AnalyticsApplication.getInstance().logEvent(message , " with marquee text " + getIntent().getExtras().getString(IntentExtras.Keys.TEXT), "");
                txtMarqueeText.setVisibility(View.VISIBLE);
                txtNormalText.setVisibility(View.GONE);
                // The view must be selected for the marquee to scroll, and a repeat limit of -1
                // keeps it scrolling indefinitely.
                txtMarqueeText.setSelected(true);
                txtMarqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtMarqueeText.setHorizontallyScrolling(true);
                txtMarqueeText.setMarqueeRepeatLimit(-1);


            }
        }

        int value = getIntent().getExtras().getInt(IntentExtras.Keys.BRIGHTNESS);
        // Maps the 0–255 extra onto the window's 0–1 brightness range, for example 128 gives about
        // 0.5 and 255 gives full brightness.
        float brightness = ((float)value)/255;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        // Writing the params back is what applies the change; it affects only this window, not the
        // system setting.
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on each resume, so returning to the screen counts as another view.
        AnalyticsApplication.getInstance().logScreen(IntentExtras.ScreenNames.FULL_SCREEN);

    }
}
