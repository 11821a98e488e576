/*
 * Fires the alarm that launching MainActivity schedules, then checks the reminder: a 2000 ms
 * vibration, a playing MediaPlayer for the default notification sound, and notification id 1 with
 * its title, text and tap target.
 */
package com.mellanix.torch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.media.*;
import android.os.*;
import java.util.*;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class DailyReminderTest extends TorchTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void alarmVibratesPlaysSoundAndNotifies() throws Exception {
        // a Ringtone plays only with ring volume up and a playable default sound
        context.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        // Registers empty media info for the default notification URI, so the shadow MediaPlayer
        // accepts it as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from here on, so the ringtone's player can be
        // inspected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        launch(true);
        // Sends the scheduled PendingIntent directly instead of advancing the clock to the trigger
        // time.
        shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        // Runs the delivery that was posted to the main thread before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(2000, shadowOf(context.getSystemService(Vibrator.class)).getMilliseconds());
        assertTrue(players.get(0).isPlaying());
        assertEquals("Super-Bright Flashlight Pro (Torch)", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap here to use flashlight now!", n.extras.getString(Notification.EXTRA_TEXT));
        // The content intent can hold several intents; the last one is the activity shown on tap.
        Intent[] taps = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), taps[taps.length - 1].getComponent().getClassName());
    }
}
