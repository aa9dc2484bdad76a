package com.k2.mobile.presentation.services;

import android.content.Context;
import android.content.res.Configuration;

import com.k2.mobile.domain.common.DeviceDetailsManager;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Screen-size and orientation answers, read from the current configuration on every call. The
 * answers follow how the callers use each method: isTablet() is asked "is this a phone-sized
 * screen" (the launch log's "Device Phone", the screens that keep to portrait), isTabletSized() "is
 * this a tablet", isTabletLandscape() "is this a tablet in landscape" (list and detail side by side) and
 * isTabletPortrait() "is this a tablet in portrait" (one pane on a tablet). getDeviceId() gives the
 * locale, which is what the launch log records it as.
 */
public class DeviceDetailsManagerImpl implements DeviceDetailsManager {

    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    private final Context context;

    @Inject
    public DeviceDetailsManagerImpl(Context context) {
        this.context = context;
    }

    private Configuration configuration() {
        return context.getResources().getConfiguration();
    }

    private boolean isLargeScreen() {
        return configuration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    private boolean isLandscape() {
        return configuration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean isTablet() {
        return !isLargeScreen();
    }

    @Override
    public String getDeviceId() {
        return Locale.getDefault().toString();
    }

    @Override
    public boolean isTabletLandscape() {
        return isLargeScreen() && isLandscape();
    }

    @Override
    public boolean isTabletPortrait() {
        return isLargeScreen() && !isLandscape();
    }

    @Override
    public boolean isTabletSized() {
        return isLargeScreen();
    }
}
