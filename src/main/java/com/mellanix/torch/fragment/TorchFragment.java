/*
 * A one-button screen. onCreateView finds the first camera that reports a flash and wires the
 * button to toggle torch mode on it. showState repaints the label and colours from flashCameraId
 * and torchOn. torchOn flips only after setTorchMode returns, so a CameraAccessException leaves
 * the shown state unchanged, and camera errors go to analytics instead of being thrown.
 */
package com.mellanix.torch.fragment;

import android.content.Context;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mellanix.torch.AnalyticsApplication;
import com.mellanix.torch.R;
import com.mellanix.torch.Utils.IntentExtras.ScreenNames;

/**
 * Screen with one button that turns the camera flash on and off.
 */
public class TorchFragment extends Fragment {
    CameraManager cameraManager;
    /**
     * The first camera with a flash; null when the device has none.
     */
    String flashCameraId;
    /**
     * Starts false, and mirrors only requests made through this button.
     */
    boolean torchOn;
    Button torchButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        torchButton = (Button) inflater.inflate(R.layout.torch_fragment, container, false);
        cameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                // The characteristic can be absent, and Boolean.TRUE.equals treats null as no
                // flash instead of unboxing it.
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    flashCameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            // If the lookup fails, flashCameraId can stay null, and showState then disables the
            // button.
            AnalyticsApplication.getInstance().logException(e);
        }
        torchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Requests the opposite of the current state; the field changes only if this
                    // call does not throw.
                    cameraManager.setTorchMode(flashCameraId, !torchOn);
                    torchOn = !torchOn;
                } catch (CameraAccessException e) {
                    AnalyticsApplication.getInstance().logException(e);
                }
                // Runs after success and failure alike, so the button matches torchOn either way.
                showState();
            }
        });
        // Paints the starting state, including the no-flash message, before the view is returned.
        showState();
        return torchButton;
    }

    void showState() {
        if (flashCameraId == null) {
            torchButton.setText("No flash on this device");
            torchButton.setEnabled(false);
        } else {
            torchButton.setText(torchOn ? "Flash ON" : "Flash OFF");
            torchButton.setTextColor(torchOn ? Color.BLACK : Color.WHITE);
            torchButton.setBackgroundColor(getResources().getColor(torchOn ? R.color.torchOn : R.color.torchOff));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsApplication.getInstance().logScreen(ScreenNames.TORCH);
    }
}
