package com.k2.mobile.presentation.guiHelpers;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v13.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Custom {@link CoordinatorLayout.Behavior} that adds bottom padding to the view while a {@link Snackbar} is shown
 */
public class SnackBarBehavior extends CoordinatorLayout.Behavior<View>
{
    public SnackBarBehavior(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean b(final CoordinatorLayout parent, final View child, final View dependency)
    {
        // Only snackbar layouts count as dependencies, so other siblings never trigger c or d.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean c(final CoordinatorLayout parent, final View child, final View dependency)
    {
        // Clamped to at most 0. A value of 0 from m with a height of 120 gives -120, and any
        // positive result becomes 0.
        float translationY = Math.min(0, ViewCompat.m(dependency) - dependency.getHeight());
        int newValue = Math.abs((int) translationY);
        // Only the last of the four values follows the snackbar; the other three are always 0.
        ViewCompat.b(child, 0, 0, 0, newValue);

        return true;
    }

    @Override
    public void d(final CoordinatorLayout parent, final View child, final View dependency)
    {
        // Zeroed before delegating, so nothing is left over once the snackbar is gone.
        ViewCompat.b(child, 0, 0, 0, 0);
        super.d(parent, child, dependency);
    }
}
