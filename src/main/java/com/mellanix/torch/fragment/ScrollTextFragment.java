/*
 * Builds a settings menu for a blinking-text display. Five rows each open a panel in a sliding
 * ChildScrollView, and the panels edit the text, blink speed, text colour, background colour and
 * screen brightness. The chosen values live in fragment fields plus the EditText, and the preview
 * row copies them into an Intent for FullScreenView. All wiring happens in onCreateView, which
 * also loads a banner ad and shows a hint over the preview row. Each panel is inflated once and
 * re-added on every click of its row. onResume logs the screen to analytics.
 */
package com.mellanix.torch.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.mellanix.torch.AnalyticsApplication;
import com.mellanix.torch.FullScreenView;
import com.mellanix.torch.InfinityMenu.ChildScrollView;
import com.mellanix.torch.InfinityMenu.RootScrollView;
import com.mellanix.torch.R;
import com.mellanix.torch.ShiftColorPicker.LineColorPicker;
import com.mellanix.torch.ShiftColorPicker.OnColorChangedListener;
import com.mellanix.torch.Utils.AdUtils;
import com.mellanix.torch.Utils.Constants.Keys;
import com.mellanix.torch.Utils.Constants.ScreenNames;
import com.mellanix.torch.Utils.PrefsHelper;

public class ScrollTextFragment extends Fragment {
    View rootView;
    /**
     * Rows of the root menu. Each row's click listener adds its panel from sectionViews to
     * childScrollView and opens it anchored at that row.
     */
    RelativeLayout displayTextLayout, effectsLayout, textColorLayout, backColorLayout, previewLayout, screenBrightnessLayout;

    ChildScrollView childScrollView;
    RootScrollView menuScrollView;

    /**
     * Last progress of the effects seek bar. It is used both as the demo animation duration in
     * milliseconds and as the BLINK_SPEED extra, and stays 100 until the bar moves.
     */
    int blinkSpeed = 100;
    /**
     * Raw brightness seek bar progress, sent as the BRIGHTNESS extra. It stays 30 until the bar
     * moves; the window's own brightness is not touched until then either.
     */
    int screenBrightness = 30;
    /**
     * Panels indexed by row: 0 text, 1 effects, 2 text colour, 3 background colour, 4 brightness.
     */
    final LinearLayout[] sectionViews = new LinearLayout[5];
    /**
     * Current picker selections, seeded from each picker's initial colour and updated by its
     * listener; both go into the preview Intent.
     */
    int textColor, backgroundColor;

    /**
     * 21 entries, one more than the palette in BlinkTextFragment because "#000000" sits at index
     * 4, so the same index picks a different colour in the two fragments. Both pickers here are
     * built from this array.
     */
    String[] presetColorHexes = new String[]{"#F6402C", "#EB1460", "#9C1AB1", "#FFFFFF", "#000000", "#6633B9", "#3D4DB7", "#1093F5",
            "#00A6F6", "#00BBD5", "#009687", "#46AF4A", "#88C440", "#CCDD1E", "#FFEC16", "#FFC100", "#FF9800", "#FF5505",
            "#7A5547", "#9D9D9D", "#5E7C8B"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.scrolltext_fragment, container, false);
        MobileAds.initialize(getActivity(),
                getString(R.string.banner_ad_unit_id));
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdUtils.setupAdView(mAdView);

        menuScrollView = (RootScrollView) rootView.findViewById(R.id.menu_scroll_view);
        childScrollView = (ChildScrollView) rootView.findViewById(R.id.child_scroll_view);
        // link to the background ScrollView:
        childScrollView.setBackgroundScrollView(menuScrollView);
        // the distance that the ChildScrollView has to be pulled before it closes:
        childScrollView.setCloseDistance(50);

        displayTextLayout = (RelativeLayout) rootView.findViewById(R.id.RlDisplayText);
        // Inflated with no parent, so the XML root's layout params are not applied; the click
        // handler supplies MATCH_PARENT width and WRAP_CONTENT height when adding the panel.
        sectionViews[0] = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.displaytext_view, null);
        final EditText inputText = (EditText) sectionViews[0].findViewById(R.id.EnteredText);
        // Places the cursor after any text the layout preloads into the field.
        inputText.setSelection(inputText.getText().length());
        displayTextLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                childScrollView.addView(sectionViews[0], 0,
                        new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));
                childScrollView.open(displayTextLayout, false, true);
            }
        });

        effectsLayout = (RelativeLayout) rootView.findViewById(R.id.RLEffects);
        sectionViews[1] = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.seekbar_view, null);
        final TextView demoText = (TextView) sectionViews[1].findViewById(R.id.DemoText);
        // Seeds the demo with the starting text. The effects click handler sets it again because
        // the user may have edited the text since.
        demoText.setText(inputText.getText().toString().trim());
        SeekBar blinkTextSpped = (SeekBar) sectionViews[1].findViewById(R.id.BlinkTextSpped);
        blinkTextSpped
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Each change replaces the running animation with a new one that fades
                        // from invisible to visible over progress milliseconds and then reverses
                        // without end. For example, progress 500 gives a 1000 ms fade-in/fade-out
                        // cycle after a 20 ms start offset.
                        blinkSpeed = progress;
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(progress); //You can manage the blinking time with this parameter
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);

                        demoText.startAnimation(anim);

                    }
                });
        effectsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Copies the current trimmed input so the blink preview shows what will be sent.
                demoText.setText(inputText.getText().toString().trim());
                childScrollView.addView(sectionViews[1], 0,
                        new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));

                childScrollView.open(effectsLayout, false, true);
            }
        });

        textColorLayout = (RelativeLayout) rootView.findViewById(R.id.RLTextColor);
        sectionViews[2] = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.colorpicker_view, null);
        final TextView colorDemoText = (TextView) sectionViews[2].findViewById(R.id.ColorDemoText);
        LineColorPicker textColorPicker = (LineColorPicker) sectionViews[2].findViewById(R.id.picker2);
        int[] presetColors = new int[presetColorHexes.length];

        for (int j = 0; j < presetColors.length; j++) {
            presetColors[j] = Color.parseColor(presetColorHexes[j]);
        }

        textColorPicker.setColors(presetColors);
        // Index 14 here is "#FFEC16". The initial colour is applied to the demo text and stored in
        // textColor, the same pair of steps the listener repeats on each change.
        textColorPicker.setSelectedColor(presetColors[14]);
        int textC = textColorPicker.getColor();
        applyTextColor(textC, colorDemoText);
        textColor = textC;
        textColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                applyTextColor(c, colorDemoText);
                textColor = c;
            }

        });


        textColorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Refreshes the sample text so the colour preview shows the current input.
                colorDemoText.setText(inputText.getText().toString().trim());
                childScrollView.addView(sectionViews[2], 0,
                        new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));

                childScrollView.open(textColorLayout, false, true);
            }
        });


        backColorLayout = (RelativeLayout) rootView.findViewById(R.id.RLBackColor);
        sectionViews[3] = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.screemcolorpicker_view, null);
        LineColorPicker bgColorPicker = (LineColorPicker) sectionViews[3].findViewById(R.id.picker2);
        final TextView colorbgDemoText = (TextView) sectionViews[3].findViewById(R.id.ColorBackgroud);

        // The palette is parsed again into a new array rather than reusing the array already
        // handed to textColorPicker.
        presetColors = new int[presetColorHexes.length];

        for (int j = 0; j < presetColors.length; j++) {
            presetColors[j] = Color.parseColor(presetColorHexes[j]);
        }

        bgColorPicker.setColors(presetColors);
        // Index 4 is "#000000", so the background starts black while the text starts at the
        // index-14 colour.
        bgColorPicker.setSelectedColor(presetColors[4]);
        int color = bgColorPicker.getColor();
        applyBackgroundColor(color, colorbgDemoText);
        backgroundColor = color;
        bgColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                applyBackgroundColor(c, colorbgDemoText);
                backgroundColor = c;
            }

        });
        backColorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                childScrollView.addView(sectionViews[3], 0,
                        new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));
                childScrollView.open(backColorLayout, false, true);
            }
        });


        screenBrightnessLayout = (RelativeLayout) rootView.findViewById(R.id.RLScreenBrightness);
        sectionViews[4] = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.screenbrigtness, null);
        SeekBar screenBrightnessBar = (SeekBar) sectionViews[4].findViewById(R.id.Screenbrigtnesd);
        screenBrightnessBar
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        WindowManager.LayoutParams layoutParams = getActivity()
                                .getWindow().getAttributes();
                        // Window brightness is a fraction, so progress is scaled by 255: progress
                        // 255 gives 1.0 and 51 gives 0.2. This changes the host activity's own
                        // window, so the effect persists after the panel closes.
                        layoutParams.screenBrightness = progress / 255.0f;
                        getActivity().getWindow()
                                .setAttributes(layoutParams);
                        // Stored as the raw progress, not the fraction, so the BRIGHTNESS extra
                        // carries the seek bar value.
                        screenBrightness = progress;
                    }
                });

        screenBrightnessLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                childScrollView.addView(sectionViews[4], 0,
                        new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));
                childScrollView.open(screenBrightnessLayout, false, true);
            }
        });

        previewLayout = (RelativeLayout) rootView.findViewById(R.id.RLPreview);

        previewLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // All values are read at click time. The text is trimmed, so leading and trailing
                // spaces never reach FullScreenView. The flags are the reverse of
                // BlinkTextFragment's launch: colour mode off, text mode on.
                Intent i = new Intent(getActivity(), FullScreenView.class);
                i.putExtra(Keys.IS_COLOR_MODE, false);
                i.putExtra(Keys.TEXT, inputText.getText().toString().trim());
                i.putExtra(Keys.BLINK_SPEED, blinkSpeed);
                i.putExtra(Keys.TEXT_COLOR, textColor);
                i.putExtra(Keys.IS_TEXT_MODE, true);
                i.putExtra(Keys.BACKGROUND_COLOR, backgroundColor);
                i.putExtra(Keys.BRIGHTNESS, screenBrightness);
                startActivity(i);
            }
        });

        // show the preview hint only until it has been dismissed once
        final PrefsHelper prefsHelper = new PrefsHelper(getActivity());
        // The flag is checked once per view creation, so a hint left unfinished is shown again the
        // next time this view is built.
        if (!prefsHelper.isPreviewTipShown()) {
            new TapTargetSequence(getActivity())
                    .targets(TapTarget.forView(rootView.findViewById(R.id.RLPreview), "Preview", "Click here to preview text flash.")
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
                            // Recorded only from this callback; the cancel callback above does
                            // nothing.
                            prefsHelper.setPreviewTipShown(true);
                        }
                    })
                    .start();
        }
        return rootView;
    }


    /**
     * Only recolours the preview TextView's text; callers store the chosen value in textColor
     * themselves.
     */
    public void applyTextColor(int c, TextView colorDemoText) {
        colorDemoText.setTextColor(c);
    }

    /**
     * Only recolours the preview TextView's background; callers store the chosen value in
     * backgroundColor themselves.
     */
    public void applyBackgroundColor(int c, TextView colorDemoText) {
        colorDemoText.setBackgroundColor(c);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first display, so returning from FullScreenView logs
        // the screen again.
        AnalyticsApplication.getInstance().logScreen(ScreenNames.SCROLL_TEXT);
    }


}
