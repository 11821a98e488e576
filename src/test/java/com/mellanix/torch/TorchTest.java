package com.mellanix.torch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Base of the app's tests: launches MainActivity as the launcher does and picks drawer items.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TorchTest {

    protected MainActivity launch(boolean cameraGranted) {
        // Granted before the activity is built, so onCreate already sees the permission.
        if (cameraGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected void select(MainActivity activity, int itemId) {
        NavigationView navigationView = (NavigationView) activity.findViewById(R.id.nav_view);
        // Calls the handler directly instead of tapping the drawer; idling then runs the fragment
        // transaction.
        activity.onNavigationItemSelected(navigationView.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first-run tip with this text shows on each visit to the drawer item until it is tapped.
     */
    protected void assertTipShownUntilTapped(int itemId, String text) {
        MainActivity activity = launch(true);
        select(activity, itemId);
        // Two visits must leave two tips in the window, one per visit.
        select(activity, itemId);
        assertEquals(2, tips(activity, text).size());
        // Each tip is dismissed by clicking its parent, which takes the clicks.
        for (View tip : tips(activity, text)) {
            ((View) tip.getParent()).performClick();
        }
        select(activity, itemId);
        assertEquals(0, tips(activity, text).size());
    }

    private static ArrayList<View> tips(MainActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /**
     * Robolectric runs Application.onCreate for every test in one process, and
     * TrackerManager.initialize refuses a second call, so its singleton is cleared after each.
     */
    @After
    public void clearTrackers() throws Exception {
        // Depends on the field being named "instance"; a rename fails every test here.
        Field instance = TrackerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
