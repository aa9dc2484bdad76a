package com.k2.mobile.presentation;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Base activity that reports the start and end of activity-result and permission waits to the
 * application's lifecycle callback.
 */
public class K2ResultActivity extends AppCompatActivity {

    // Add request codes here to ignore some activities in the activity results queue.
    private final int[] ignoredRequestCodes = new int[]{-1, 76, 22, 11, 0, 33};

    /**
     * Linear scan; an empty array yields false.
     */
    private boolean containsCode(int[] codes, int code) {
        boolean result = false;

        for (int codeItem : codes) {
            if (codeItem == code) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Requests the given permissions and marks this activity as waiting for a result.
     */
    public void requestPermissionsTracked(@NonNull Activity requestingActivity,
                                          @NonNull String[] permissions) {
        // The wait is recorded under this activity's class name even when a different activity
        // makes the request. The permission result below ends the wait whatever its request code.
        ActivityCompat.requestPermissions(requestingActivity,
                permissions,
                55);
        // Track this activity's class name as a permission has to be requested.
        ((K2MobileApplication) getApplication()).getLifecycleCallback()
                .onActivityWaitingForResult(getComponentName().getClassName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!containsCode(ignoredRequestCodes, requestCode)) {
            // Results for request codes outside the ignored list end the waiting state.
            ((K2MobileApplication) getApplication()).getLifecycleCallback()
                    .onActivityFinished();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        ((K2MobileApplication) getApplication()).getLifecycleCallback()
                .onActivityFinished();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Starts and results check the same ignored list, so every tracked start is matched by a
        // tracked result.
        if (!containsCode(ignoredRequestCodes, requestCode)) {
            // Every time an activity is started for results, add it to the waiting list.
            ((K2MobileApplication) getApplication()).getLifecycleCallback()
                    .onActivityWaitingForResult(getComponentName().getClassName());
        }
        super.startActivityForResult(intent, requestCode);
    }
}
