/*
 * Opens the about screen from the drawer, then checks the title and that the fragment's direct
 * TextView children include the app name and the version text.
 */
package com.mellanix.torch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AboutAppTest extends TorchTest {

    @Test
    public void showsNameAndVersion() {
        MainActivity activity = launch(true);
        select(activity, R.id.nav_AboutAPP);

        assertEquals("App Info", activity.getTitle());
        ViewGroup view = (ViewGroup) activity.getSupportFragmentManager()
                .findFragmentById(R.id.flContent).getView();
        List<String> texts = new ArrayList<>();
        // Every child is cast to TextView, so a non-text child in the layout would make this throw
        // ClassCastException.
        for (int i = 0; i < view.getChildCount(); i++) {
            texts.add(((TextView) view.getChildAt(i)).getText().toString());
        }
        assertTrue(texts.contains(activity.getString(R.string.app_name)));
        assertTrue(texts.contains("Version: 1.6"));
    }
}
