package com.k2.mobile.presentation.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;

import javax.inject.Inject;

/**
 * Answers from the permissions the app holds. It has no activity to show the system prompt from:
 * the screens that need a permission request it themselves (K2ResultActivity), and these calls
 * report whether it has been granted.
 */
public class DefaultPermissionAndPackage implements PermissionAndPackageAvailabilityChecker {

    private final Context context;

    @Inject
    public DefaultPermissionAndPackage(Context context) {
        this.context = context;
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void report(boolean granted, PermissionResult result) {
        if (granted) {
            result.onPermissionGranted();
        } else {
            result.onPermissionDenied();
        }
    }

    /**
     * The camera, for scanning barcodes.
     */
    @Override
    public void checkPermissions(PermissionResult result) {
        report(isGranted(Manifest.permission.CAMERA), result);
    }

    /**
     * Whether the device has a camera for the scanner and the image capture to use.
     */
    @Override
    public boolean isPackageAvailable() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    @Override
    public void requestPermissions(PermissionResult result) {
        report(isGranted(Manifest.permission.CAMERA), result);
    }

    @Override
    public void requestPackageCheck(PermissionResult result) {
        report(isPackageAvailable(), result);
    }

    /**
     * From Android 10 on the app's own folders and the download manager need no storage
     * permission.
     */
    @Override
    public void requestStorageAccess(PermissionResult result) {
        report(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || isGranted(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE), result);
    }

    /**
     * What a form may ask of the device: the camera, and storage before Android 10. Its callers
     * ask the user for these when refused (TaskFormActivity.requestAttachmentPermissions), and the
     * annotation's refusal names the camera and file access.
     */
    @Override
    public void requestLocationAccess(PermissionResult result) {
        requestStorageAccess(new PermissionResult() {
            @Override
            public void onPermissionGranted() {
                requestPermissions(result);
            }

            @Override
            public void onPermissionDenied() {
                result.onPermissionDenied();
            }
        });
    }
}
