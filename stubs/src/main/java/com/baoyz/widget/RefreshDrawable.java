// Stand-in for RefreshDrawable of the PullRefreshLayout library (com.baoyz.widget), which no
// registry serves. The base of the app's own refresh drawable; PullRefreshLayout drives it.
package com.baoyz.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * The indicator a PullRefreshLayout shows. The layout reports how far the content is pulled
 * (setPercent), moves the indicator along with the content (offsetTopAndBottom), hands on its
 * colours (setColorSchemeColors) and starts and stops it around a refresh (Animatable).
 */
public abstract class RefreshDrawable extends Drawable implements Animatable {

    private final Context context;
    private final PullRefreshLayout refreshLayout;

    public RefreshDrawable(Context context, PullRefreshLayout layout) {
        this.context = context;
        this.refreshLayout = layout;
    }

    public Context getContext() {
        return context;
    }

    public PullRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /** How far the content is pulled, 1 at the distance that starts a refresh. */
    public abstract void setPercent(float percent);

    public abstract void setColorSchemeColors(int[] colorSchemeColors);

    /** The content moved by this many pixels (down when positive). */
    public abstract void offsetTopAndBottom(int offset);

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
