/*
 * Camera permission helpers: one request call, and a check of the grant array the system passes
 * back.
 */
package com.mellanix.torch.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

public class PermissionUtils {

    /**
     * Asks for CAMERA under request code 1, the code MainActivity.onRequestPermissionsResult
     * handles; with a rationale the user is first told why.
     */
    public static void requestCameraPermission(Activity activity, boolean shouldProvideRationale) {
        if (shouldProvideRationale) {
            Toast.makeText(activity, "The camera permission is needed to turn on the flash.", Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
    }

    /**
     * An empty array counts as denied, since the platform returns no results when a request is
     * cancelled. Otherwise every entry must be granted, so {GRANTED, DENIED} is false.
     */
    public static boolean isGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
