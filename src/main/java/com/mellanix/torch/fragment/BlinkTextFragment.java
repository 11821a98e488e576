/*
 * Shows a screen-colour picker backed by a fixed palette, paints the fragment's main layout with
 * the chosen colour and keeps that colour in selectedColor for the fullscreen menu action.
 * onCreateView does all the setup: it loads a banner ad, fills the picker and wires its change
 * listener, shows a hint over the picker and enables the options menu. onOptionsItemSelected then
 * reads selectedColor when the user opens FullScreenView. onResume logs the screen to analytics
 * each time the fragment resumes.
 */
package com.mellanix.torch.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.mellanix.torch.AnalyticsApplication;
import com.mellanix.torch.FullScreenView;
import com.mellanix.torch.R;
import com.mellanix.torch.ShiftColorPicker.LineColorPicker;
import com.mellanix.torch.ShiftColorPicker.OnColorChangedListener;
import com.mellanix.torch.Utils.AdUtils;
import com.mellanix.torch.Utils.Constants.Keys;
import com.mellanix.torch.Utils.Constants.ScreenNames;
import com.mellanix.torch.Utils.PrefsHelper;

public class BlinkTextFragment extends Fragment {
    View rootView;

    /**
     * Colour last chosen in the picker. It is set once from the picker's initial selection in
     * onCreateView, then on every change, and read by the fullscreen action.
     */
    int selectedColor;

    /**
     * Palette in picker order. All 20 entries go through Color.parseColor, so each must be a valid
     * "#RRGGBB" string or view creation throws IllegalArgumentException.
     */
    String[] presetColorHexes = new String[]{"#F6402C", "#EB1460", "#9C1AB1", "#FFFFFF", "#6633B9", "#3D4DB7", "#1093F5",
            "#00A6F6", "#00BBD5", "#009687", "#46AF4A", "#88C440", "#CCDD1E", "#FFEC16", "#FFC100", "#FF9800", "#FF5505",
            "#7A5547", "#9D9D9D", "#5E7C8B"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.blinktext_fragment, container, false);
        MobileAds.initialize(getActivity(),
                getString(R.string.banner_ad_unit_id));
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdUtils.setupAdView(mAdView);



        final RelativeLayout mainLayout = (RelativeLayout) rootView.findViewById(R.id.MainLayout);
        LineColorPicker lineColorPicker = (LineColorPicker) rootView.findViewById(R.id.picker2);
        int[] presetColors = new int[presetColorHexes.length];

        for (int j = 0; j < presetColors.length; j++) {
            presetColors[j] = Color.parseColor(presetColorHexes[j]);
        }

        lineColorPicker.setColors(presetColors);
        // Index 14 is "#FFC100", so the array must keep at least 15 entries or this throws
        // ArrayIndexOutOfBoundsException.
        lineColorPicker.setSelectedColor(presetColors[14]);
        // The starting colour is read back from the picker and applied to both the layout and
        // selectedColor, the same two updates the listener below makes on each change.
        int  c= lineColorPicker.getColor();
        mainLayout.setBackgroundColor(c);
        selectedColor=c;
        lineColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                mainLayout.setBackgroundColor(c);
            selectedColor=c;
            }
        });

        // show the color picker hint only until it has been dismissed once
        final PrefsHelper prefsHelper = new PrefsHelper(getActivity());
        // The preference is written only from onSequenceFinish; the cancel callback does nothing,
        // so the hint shows again on later creations until the sequence has finished once.
        if (!prefsHelper.isColorPickerTipShown()) {
            new TapTargetSequence(getActivity())
                    .targets(TapTarget.forView(rootView.findViewById(R.id.picker2), "Color Picker", "Select screen bckgroud color.")
                            .outerCircleColor(R.color.outerCircleColor)
                            .titleTextSize(30)
                            .titleTextColor(R.color.textColor)
                            .targetCircleColor(R.color.targetCircleColor)
                            .descriptionTextSize(20)
                            .descriptionTextColor(R.color.descriptionTextColor)
                            .textColor(R.color.textColor)
                            .drawShadow(true)
                            .cancelable(false)
                            .tintTarget(true))
                    .listener(new TapTargetSequence.Listener() {
                        @Override
                        public void onSequenceCanceled(TapTarget tapTarget) {
                        }

                        @Override
                        public void onSequenceFinish() {
                            prefsHelper.setColorPickerTipShown(true);
                        }
                    })
                    .start();
        }
        // Without this call the host activity does not invoke this fragment's onCreateOptionsMenu
        // or onOptionsItemSelected.
        setHasOptionsMenu(true);
        return rootView;
    }




    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        int id = item.getItemId();

        switch (id) {

            // Colour-only launch: the text is empty, text mode is off, and blink speed and text
            // colour are zero. The background comes from selectedColor and brightness is fixed at
            // 50.
            case R.id.action_fullscreen:
                i = new Intent(getActivity(), FullScreenView.class);
                i.putExtra(Keys.TEXT, "");
                i.putExtra(Keys.IS_COLOR_MODE, true);
                i.putExtra(Keys.BLINK_SPEED, 0);
                i.putExtra(Keys.IS_TEXT_MODE, false);
                i.putExtra(Keys.TEXT_COLOR, 0);
                i.putExtra(Keys.BACKGROUND_COLOR, selectedColor);
                i.putExtra(Keys.BRIGHTNESS, 50);
                startActivity(i);
                break;

            default:
                // Other items go to the base Fragment implementation, which returns false by
                // default; only the fullscreen item returns true here.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsApplication.getInstance().logScreen(ScreenNames.BLINK_TEXT);
    }
}
