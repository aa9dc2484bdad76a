/*
 * Declares permission and package-availability checks. Each request reports its outcome through a
 * PermissionResult callback, which has one method for a grant and one for a denial.
 */
package com.k2.mobile.domain.services;

/**
 * Interface to cover user permissions and package availability
 * checks
 */
public interface PermissionAndPackageAvailabilityChecker {

    interface PermissionResult {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    void checkPermissions(PermissionResult result);

    /**
     * This is the only check that answers directly as a boolean rather than through a callback.
     */
    boolean isPackageAvailable();

    void requestPermissions(PermissionResult result);

    void requestPackageCheck(PermissionResult result);

    void requestStorageAccess(PermissionResult result);

    void requestLocationAccess(PermissionResult result);

}
