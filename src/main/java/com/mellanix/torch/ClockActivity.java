/*
 * Full-screen digital clock that redraws the time, date and AM/PM once a second and can show the
 * battery percentage once. onCreate applies colours and visibility from PrefsHelper. It then
 * starts a background thread that sleeps one second per loop and posts each redraw to the UI
 * thread. onDestroy interrupts that thread, and the caught InterruptedException ends the loop.
 */
package com.mellanix.torch;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellanix.torch.Utils.IntentExtras;
import com.mellanix.torch.Utils.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ClockActivity extends Activity {

    Thread clockThread;

    /**
     * The battery broadcast is sticky, so registering delivers the current state at once; the
     * receiver unregisters itself on that first delivery, so the percentage is shown once and not
     * refreshed.
     */
    private void registerBatteryReceiver() {
        registerReceiver(new BroadcastReceiver(){
             @Override
             public void onReceive(Context context, Intent intent) {
                 context.unregisterReceiver(this);
                 int rawlevel = intent.getIntExtra("level", -1);
                 int scale = intent.getIntExtra("scale", -1);
                 int level = -1;
                 if (rawlevel >= 0 && scale > 0) {
                     // Scales the raw level to a percentage with integer division, for example 45
                     // of 100 gives 45 and 3 of 4 gives 75; when either extra is missing the text
                     // reads -1%.
                     level = (rawlevel * 100) / scale;
                 }
                 TextView batteryLevelText = (TextView) findViewById(R.id.BettoryPercentage);
                 batteryLevelText.setVisibility(View.VISIBLE);
                 batteryLevelText.setText((level) + "%");
             }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fullscreen_clock);

        final PrefsHelper prefs = new PrefsHelper(this);

        final TextView currentTime = (TextView) findViewById(R.id.CurrentTime);
        final TextView ampm = (TextView) findViewById(R.id.TxtAMPM);
        final TextView dateView = (TextView) findViewById(R.id.TxtDate);
        final TextView timeZone = (TextView) findViewById(R.id.TxtTimeZone);

        final TextView batteryLevelText = (TextView) findViewById(R.id.BettoryPercentage);
        final ImageView batteryLevelImg = (ImageView) findViewById(R.id.BettoryImg);

        batteryLevelText.setTextColor(prefs.getTextColor());
        currentTime.setTextColor(prefs.getTextColor());
        ampm.setTextColor(prefs.getTextColor());
        dateView.setTextColor(prefs.getTextColor());
        timeZone.setTextColor(prefs.getTextColor());

        // With the battery display off, both the text and the icon are hidden and no receiver is
        // registered.
        if(prefs.isBatteryEnabled()) {
            registerBatteryReceiver();
        } else {
            batteryLevelText.setVisibility(View.GONE);
            batteryLevelImg.setVisibility(View.GONE);
        }

        // AM/PM visibility is fixed here from the preference at creation, while each redraw
        // rereads the preference to choose the time format.
        if (prefs.is24HourFormat()) {
            ampm.setVisibility(View.GONE);
        } else {
            ampm.setVisibility(View.VISIBLE);
        }
        final Typeface digitalFont = Typeface.createFromAsset(getAssets(), "DS-DIGIT.TTF");

        currentTime.setTypeface(digitalFont);

        clockThread = new Thread() {
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // Because the thread sleeps before the first redraw, the fields keep their
                        // layout text for about one second after launch.
                        Thread.sleep(1000L);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // update TextView here!
                                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy");
                                String date = dateFormat.format(Calendar.getInstance().getTime());
                                dateView.setText(date);

                                SimpleDateFormat amPmZoneFormat = new SimpleDateFormat("a, zzzz");
                                // Splitting on the comma gives the marker and the zone name, the
                                // latter with a leading space, for example "PM, Central European
                                // Time" becomes "PM" and " Central European Time".
                                String amPmAndZone[] = amPmZoneFormat.format(Calendar.getInstance().getTime()).split(",");
                                if (prefs.is24HourFormat()) {
                                    SimpleDateFormat format24 = new SimpleDateFormat("HH:mm:ss");
                                    String time = format24.format(Calendar.getInstance().getTime());
                                    currentTime.setText(time);
                                    ampm.setText("");
                                } else {
                                    SimpleDateFormat format12 = new SimpleDateFormat("h:mm:ss");
                                    String time = format12.format(Calendar.getInstance().getTime());
                                    currentTime.setText(time);
                                    ampm.setText(amPmAndZone[0]);
                                }
                                timeZone.setText(amPmAndZone[1]);
                                // The zone text is updated on every tick but then hidden, so it
                                // never shows.
                                timeZone.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        clockThread.start();
    }

    public void onDestroy() {
        super.onDestroy();
        // Interrupting wakes the thread from its sleep, and the resulting exception ends run.
        if (clockThread != null && clockThread.isAlive())
            clockThread.interrupt();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (clockThread != null && clockThread.isAlive())
            // only clears the interrupt status of the calling thread; the clock thread keeps running
            Thread.interrupted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (clockThread != null && !clockThread.isAlive())
            clockThread.start();
        AnalyticsApplication.getInstance().logScreen(IntentExtras.ScreenNames.CLOCK);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
}
