/*
 * Device queries: a device id plus tablet size and orientation checks.
 */
package com.k2.mobile.domain.common;

public interface DeviceDetailsManager {
    boolean isTablet();
    String getDeviceId();
    boolean isTabletLandscape();
    boolean isTabletPortrait();
    boolean isTabletSized();
}
