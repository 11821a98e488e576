/*
 * Checks the torch screen against Robolectric's shadow CameraManager. A camera with id 0 is
 * registered with or without a flash unit. The tests then assert the button's text, its enabled
 * state and the shadow's torch mode.
 */
package com.mellanix.torch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

public class TorchFragmentTest extends TorchTest {
    private final CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CAMERA_SERVICE);

    /**
     * Registers camera id 0; the flag becomes FLASH_INFO_AVAILABLE, which decides the expected
     * button state below.
     */
    private void addCamera(boolean flash) {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadowOf(cameras).addCamera("0", camera);
    }

    @Test
    public void buttonTurnsTorchOnAndOff() {
        addCamera(true);
        MainActivity a = launch(true);
        select(a, R.id.nav_NormalFlash);
        Button button = a.findViewById(R.id.TorchButton);
        button.performClick();
        // The shadow records torch mode per camera id, so this reads back what the click set on
        // camera 0.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals("Flash ON", button.getText().toString());
        button.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals("Flash OFF", button.getText().toString());
    }

    @Test
    public void noCameraOrFlashlessCameraSaysNoFlash() {
        // Launching before any camera is added covers the no-camera case first; the flashless
        // camera is then added and the item reselected.
        MainActivity a = launch(true);
        Button button = a.findViewById(R.id.TorchButton);
        assertTrue(button.getText().toString().contains("No flash"));
        addCamera(false);
        select(a, R.id.nav_NormalFlash);
        // The button is looked up again because selecting the item may replace the screen's views.
        button = a.findViewById(R.id.TorchButton);
        assertTrue(button.getText().toString().contains("No flash"));
        assertFalse(button.isEnabled());
    }
}
