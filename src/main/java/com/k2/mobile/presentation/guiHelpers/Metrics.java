package com.k2.mobile.presentation.guiHelpers;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Helper class for graphics/views with utility functions for certain conversions
 */
public class Metrics
{
    /**
     * Convert a pixel value to DP
     *
     * @param px the pixel value to be converted
     * @return the value in DP, rounded
     */
    public static float toDp(float px, Context context)
    {
        // A densityDpi of 480 over 160 gives 3, so 300 px becomes 100. The result is a whole
        // number held in a float.
        return Math.round(px / (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
}
