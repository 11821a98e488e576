/*
 * Binds two switches and a colour strip to PrefsHelper so each change is stored at once, and
 * starts ClockActivity from a button. The Intent carries no extras, so these choices reach the
 * clock only through what is stored.
 */
package com.mellanix.torch.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.mellanix.torch.AnalyticsApplication;
import com.mellanix.torch.ClockActivity;
import com.mellanix.torch.R;
import com.mellanix.torch.ShiftColorPicker.LineColorPicker;
import com.mellanix.torch.ShiftColorPicker.OnColorChangedListener;
import com.mellanix.torch.Utils.IntentExtras.ScreenNames;
import com.mellanix.torch.Utils.PrefsHelper;

/**
 * Screen that stores the night clock's settings and starts ClockActivity.
 */
public class NightClockFragment extends Fragment {

    /**
     * Order matters: NightClockTest picks index 3 expecting 0xFF46AF4A and index 6 expecting
     * white, and the first entry equals PrefsHelper's default text colour.
     */
    int[] clockColors = new int[]{Color.parseColor("#F6402C"), Color.parseColor("#FF9800"), Color.parseColor("#FFEC16"),
            Color.parseColor("#46AF4A"), Color.parseColor("#00BBD5"), Color.parseColor("#1093F5"), Color.parseColor("#FFFFFF")};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nightclock_fragment, container, false);
        // A single helper is shared by all the listeners below; declaring it final lets the
        // anonymous classes use it.
        final PrefsHelper prefsHelper = new PrefsHelper(getActivity());

        Switch hour24Switch = (Switch) rootView.findViewById(R.id.Switch24Hour);
        // Setting the checked state before attaching the listener avoids writing the stored value
        // straight back during setup.
        hour24Switch.setChecked(prefsHelper.is24HourFormat());
        hour24Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefsHelper.set24HourFormat(isChecked);
            }
        });

        Switch batterySwitch = (Switch) rootView.findViewById(R.id.SwitchBattery);
        batterySwitch.setChecked(prefsHelper.isBatteryEnabled());
        batterySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefsHelper.setBatteryEnabled(isChecked);
            }
        });

        LineColorPicker colorPicker = (LineColorPicker) rootView.findViewById(R.id.ClockColorPicker);
        colorPicker.setColors(clockColors);
        // A stored colour missing from the palette leaves the picker at index 0.
        colorPicker.setSelectedColor(prefsHelper.getTextColor());
        colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                // Only touch changes arrive here; setSelectedColor above does not call the
                // listener.
                prefsHelper.setTextColor(c);
            }
        });

        rootView.findViewById(R.id.StartClock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are added, which matches the overview: the clock gets its options from
                // stored settings.
                startActivity(new Intent(getActivity(), ClockActivity.class));
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsApplication.getInstance().logScreen(ScreenNames.NIGHT_CLOCK);
    }
}
