/*
 * Tests MainActivity's start-up and navigation: the daily alarm scheduled once, the screen shown
 * with and without camera permission, both buttons of the denied-permission dialog, each drawer
 * item's screen and title, the share chooser, and Back closing the drawer before finishing with
 * one more "Ads" log entry. The helpers check which fragment fills flContent, settle drawer
 * slides, and answer a permission request.
 */
package com.mellanix.torch;

import static android.Manifest.permission.CAMERA;
import static android.content.DialogInterface.*;
import static android.content.pm.PackageManager.*;
import static android.support.v4.view.GravityCompat.START;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import com.mellanix.torch.Utils.PermissionUtils;
import com.mellanix.torch.fragment.*;
import java.text.SimpleDateFormat;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

public class MainActivityTest extends TorchTest {

    /**
     * Compares the exact fragment class and the activity title, which equals the matching
     * ScreenNames value.
     */
    private static void check(MainActivity a, Class<?> screen, String title) {
        assertEquals(screen, a.getSupportFragmentManager().findFragmentById(R.id.flContent).getClass());
        assertEquals(title, a.getTitle().toString());
    }

    /**
     * Opens the drawer only when asked; otherwise it just lets the current slide finish and
     * reports the final state.
     */
    private static boolean drawerOpen(MainActivity a, boolean open) {
        DrawerLayout d = (DrawerLayout) a.findViewById(R.id.drawer_layout);
        if (open) d.openDrawer(START);
        // Ten rounds of 100 ms give the slide time to end; computeScroll advances it and idling
        // runs whatever it posted.
        for (int i = 0; i < 10; i++) { // no frames are drawn, so run the slide by hand
            d.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return d.isDrawerOpen(START);
    }

    private static void answer(MainActivity a, int result, int button) {
        // Request code 1 is the one PermissionUtils uses; a denial is expected to raise an
        // AlertDialog, whose given button is then clicked.
        a.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{result});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs what the click posted, such as finishing or starting the settings screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchSchedulesDailyAlarmOnce() {
        launch(true);
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Formatted in the default time zone, so the first trigger is 10:30 local time.
        assertEquals("10:30", new SimpleDateFormat("HH:mm").format(alarm.getTriggerAtMs()));
        assertEquals(MyBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // getNextScheduledAlarm took the first alarm off the shadow's list, so the empty list
        // shows that the second launch scheduled nothing.
        launch(true);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void startShowsFlashOrAsksForCamera() {
        // Without permission, the about screen appears and CAMERA is requested under code 1.
        MainActivity a = launch(false);
        check(a, AboutAppFragment.class, "App Info");
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{CAMERA}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        a = launch(true);
        check(a, TorchFragment.class, "Normal Flash");
        // With permission granted, the version label is filled in.
        assertEquals("Version: 1.6", ((TextView) a.findViewById(R.id.textVersionInfo)).getText().toString());
    }

    @Test
    public void permissionResultShowsDialogOrVersion() {
        MainActivity a = launch(false);
        // After a denial, the positive button finishes the activity and opens this app's details
        // page in system settings.
        answer(a, PERMISSION_DENIED, BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.mellanix.torch", settings.getDataString());
        a = launch(false);
        // A grant fills the version label; a later denial answered with the negative button still
        // finishes the activity.
        a.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{PERMISSION_GRANTED});
        assertEquals("Version: 1.6", ((TextView) a.findViewById(R.id.textVersionInfo)).getText().toString());
        answer(a, PERMISSION_DENIED, BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
        // isGranted edge cases: an empty array and a mixed array both count as denied.
        assertFalse(PermissionUtils.isGranted(new int[0]));
        assertFalse(PermissionUtils.isGranted(new int[]{PERMISSION_GRANTED, PERMISSION_DENIED}));
    }

    @Test
    public void drawerItemsShowTheirScreens() {
        MainActivity a = launch(true);
        Object[][] items = {{R.id.nav_ScreenFlash, BlinkTextFragment.class, "Screen Flash"},
                {R.id.nav_TextFlash, ScrollTextFragment.class, "Text Light"},
                {R.id.nav_click, NightClockFragment.class, "Night Clock"},
                {R.id.nav_AboutAPP, AboutAppFragment.class, "App Info"},
                {R.id.nav_NormalFlash, TorchFragment.class, "Normal Flash"}};
        for (Object[] item : items) {
            // Each round starts from an open drawer and expects the selection to close it.
            assertTrue(drawerOpen(a, true));
            select(a, (Integer) item[0]);
            check(a, (Class<?>) item[1], (String) item[2]);
            assertFalse(drawerOpen(a, false));
        }
        // With the permission revoked, choosing a screen shows the dialog and leaves the about
        // screen in place.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        select(a, R.id.nav_ScreenFlash);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        check(a, AboutAppFragment.class, "App Info");
    }

    @Test
    public void shareStartsChooserAndKeepsScreen() {
        // Share should open a chooser titled "Share App" whose text names the app and its package
        // id, and leave the current fragment unchanged.
        MainActivity a = launch(true);
        select(a, R.id.nav_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App", chooser.getStringExtra(Intent.EXTRA_TITLE));
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(a.getString(R.string.app_name)));
        assertTrue(text.contains("id=com.mellanix.torch"));
        check(a, TorchFragment.class, "Normal Flash");
    }

    @Test
    public void backClosesDrawerThenLeavesAndRequestsAd() {
        MainActivity a = launch(true);
        assertTrue(drawerOpen(a, true));
        // The first Back only closes the drawer.
        a.onBackPressed();
        assertFalse(drawerOpen(a, false));
        assertFalse(a.isFinishing());
        // The "Ads" log lines are counted before leaving, so the second Back is expected to add
        // exactly one.
        int ads = ShadowLog.getLogsForTag("Ads").size();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(ads + 1, ShadowLog.getLogsForTag("Ads").size());
    }
}
