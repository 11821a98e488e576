/*
 * Main drawer-based screen that hosts the flashlight, screen flash, text, clock and about
 * fragments, gated on the camera permission. onCreate sets up the toolbar, an interstitial ad that
 * reloads itself, and the drawer. On first launch it also schedules a daily reminder alarm handled
 * by MyBroadcastReceiver. It then picks the torch or about fragment depending on the permission
 * and requests the permission if it is missing. Permission results and drawer taps both route
 * through showFragment or showPermissionDialog, and the back button may show the interstitial
 * after the normal back action.
 */
package com.mellanix.torch;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mellanix.FirstLaunchPrefs;
import com.mellanix.torch.Utils.PermissionUtils;
import com.mellanix.torch.fragment.AboutAppFragment;
import com.mellanix.torch.fragment.BlinkTextFragment;
import com.mellanix.torch.fragment.NightClockFragment;
import com.mellanix.torch.fragment.ScrollTextFragment;
import com.mellanix.torch.fragment.TorchFragment;

public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, ActivityCompat.OnRequestPermissionsResultCallback  {

    /**
     * Loaded in onCreate and reloaded after each failure or close, so a loaded ad is usually
     * waiting when back is pressed.
     */
    private InterstitialAd interstitialAd;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id  = item.getItemId();

        // Without the camera permission, any tap shows the permission dialog and falls back to the
        // about screen, whatever item was chosen.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showFragment(id);
        } else {
            showPermissionDialog();
            showFragment(R.id.nav_AboutAPP);
        }
        return true;
    }

    public void showFragment(int id) {
        // Stays null for share and for unknown ids, in which case the current fragment is kept and
        // only the drawer closes.
        Class fragmentClass = null;

        if (id == R.id.nav_NormalFlash) {
            this.setTitle("Normal Flash");
            fragmentClass = TorchFragment.class;

        } else if (id == R.id.nav_ScreenFlash) {
            this.setTitle("Screen Flash");
            fragmentClass = BlinkTextFragment.class;

        } else if (id == R.id.nav_TextFlash) {
            this.setTitle("Text Light");
            fragmentClass = ScrollTextFragment.class;

        } else if (id == R.id.nav_click) {
            this.setTitle("Night Clock");
            fragmentClass = NightClockFragment.class;

        } else if (id == R.id.nav_share) {
            // Sharing opens the system chooser without changing the title or the fragment.
            shareApp();

        } else if(id == R.id.nav_AboutAPP)  {
            this.setTitle("App Info");
            fragmentClass = AboutAppFragment.class;

        }

        if (fragmentClass != null) {
            Fragment fragment = null;

            try {
                // Needs a public no-argument constructor on each fragment class.
                fragment = (Fragment) fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // replace removes whatever fragment is in flContent before adding the new one.
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
        }

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is closed after every selection.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void showVersionInfo(){
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The version label lives in the first header view of the navigation drawer.
        View hView =  navigationView.getHeaderView(0);
        final TextView txtVersion = (TextView) hView.findViewById(R.id.textVersionInfo);
        txtVersion.setText("Version: 1.6");
    }

    public void showPermissionDialog() {
        // Either button finishes this activity; Enable also opens this app's system details page,
        // where permissions can be changed.
        new AlertDialog.Builder(MainActivity.this).setMessage(getString(R.string.app_name) + " app needs permissions to run. Enable by going to Settings > Apps > APP Name > Permissions > Enable all.")
                .setPositiveButton("Enable", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MainActivity.this.finish();
                        Intent mintent = new Intent();
                        mintent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        mintent.addCategory("android.intent.category.DEFAULT");
                        // The package: URI selects this app's details page in system settings.
                        mintent.setData(Uri.parse("package:" + MainActivity.this.getPackageName()));
                        // Settings opens as a new task, and NO_HISTORY and EXCLUDE_FROM_RECENTS
                        // keep it out of the back stack and the recent apps list.
                        mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        mintent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                        MainActivity.this.startActivity(mintent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MainActivity.this.finish();
                    }
                }).create().show();
    }

    public void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = "\n"
                    + "* "+ getString(R.string.app_name)+ " app helps you out in the darkest of occasions. \n"
                    + "* Light When You Need it, Where You Need it."
                    +"\n\n";
            // Appends the store listing address built from the package name, so the link follows
            // whatever package the app is installed under.
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n" ;
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // Any exception while building or starting the share is only printed to the log.
            startActivity(Intent.createChooser(shareIntent, "Share App"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleDailyAlarm() {
        // Request code 0 and flags 0 make repeat calls reuse the same broadcast PendingIntent, so
        // setRepeating replaces the earlier alarm rather than adding another one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, MyBroadcastReceiver.class), 0);
        AlarmManager alarmMgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Sets today's 10:30 local time while keeping the current seconds and milliseconds; if
        // that time has already passed, the first trigger lies in the past and fires right away,
        // e.g. scheduling at 14:00 fires immediately and then about every 24 hours.
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 30);

        // RTC_WAKEUP uses wall-clock time and wakes the device for the broadcast.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The normal back action runs first, then the ad is shown if it is loaded or else
            // requested so it may be ready next time.
            super.onBackPressed();
            if (interstitialAd.isLoaded()) {

                interstitialAd.show();
            }
            else{
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Read later in onCreate to decide whether to schedule the daily alarm.
        FirstLaunchPrefs firstLaunchPrefs = new FirstLaunchPrefs(this);


        // Reloading on failure and on close keeps an ad request in flight.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdClosed() {
                // Load the next ad.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);


            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }
        });

        // The stored flag reads false until it is written, so the first run writes true and
        // schedules the alarm, and later runs skip both.
        if (!firstLaunchPrefs.isFirstTimeLaunch()) {
            firstLaunchPrefs.setFirstTimeLaunch(true);
            scheduleDailyAlarm();
        }
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(  toggle);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // The initial fragment follows the current permission: torch when granted, about
        // otherwise.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showFragment(R.id.nav_NormalFlash);
        }
        else{
            showFragment(R.id.nav_AboutAPP);
        }

        // Runtime permission requests exist only from Android 6.0; on older versions the
        // permission is granted at install, so the version label is shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Checking the camera permission
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                // Check if the user has to be told why the permission is asked for
                boolean shouldProvideRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);

                // Request permissions
                PermissionUtils.requestCameraPermission(this , shouldProvideRationale);
            } else {
                showVersionInfo();
            }
        } else {
            showVersionInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for request code 1 show the version label when granted or the permission dialog
        // otherwise; other codes go to the superclass.
        if (requestCode == 1) {
            if (PermissionUtils.isGranted(grantResults)) {
                showVersionInfo();
            } else {
                showPermissionDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
