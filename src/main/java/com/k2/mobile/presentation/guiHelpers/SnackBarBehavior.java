package com.k2.mobile.presentation.guiHelpers;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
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
    public boolean layoutDependsOn(final CoordinatorLayout parent, final View child, final View dependency)
    {
        // Only snackbar layouts count as dependencies, so other siblings never trigger the two methods below.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final View child, final View dependency)
    {
        // Clamped to at most 0. A translation of 0 with a height of 120 gives -120, and any
        // positive result becomes 0.
        float translationY = Math.min(0, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
        int newValue = Math.abs((int) translationY);
        // Only the last of the four values follows the snackbar; the other three are always 0.
        ViewCompat.setPaddingRelative(child, 0, 0, 0, newValue);

        return true;
    }

    @Override
    public void onDependentViewRemoved(final CoordinatorLayout parent, final View child, final View dependency)
    {
        // Zeroed before delegating, so nothing is left over once the snackbar is gone.
        ViewCompat.setPaddingRelative(child, 0, 0, 0, 0);
        super.onDependentViewRemoved(parent, child, dependency);
    }
}
