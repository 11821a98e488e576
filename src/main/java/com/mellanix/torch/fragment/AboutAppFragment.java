/*
 * Inflates the about layout and logs a screen view to analytics whenever the fragment resumes.
 */
package com.mellanix.torch.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellanix.torch.AnalyticsApplication;
import com.mellanix.torch.R;
import com.mellanix.torch.Utils.IntentExtras.ScreenNames;

/**
 * Screen with the app's name, version and what it does.
 */
public class AboutAppFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logging here, rather than in onCreateView, counts every return to the screen and not
        // only its creation.
        AnalyticsApplication.getInstance().logScreen(ScreenNames.ABOUT_APP);
    }
}
