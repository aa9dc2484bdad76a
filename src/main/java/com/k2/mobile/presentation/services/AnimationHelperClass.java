package com.k2.mobile.presentation.services;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AnimationHelperClass {
    /**
     * Animates the expansion of a view to target height.
     * @param view the view to expand.
     * @param targetHeight height you want to animate to.
     * @param startHeight the height the view starts at.
     * @param callback the callback
     */
    public static void expand(final View view, final int targetHeight, final int startHeight,final ExpandAnimationCallback callback) {

        view.getLayoutParams().height = startHeight;

        // Expansion animation
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Check if view expanded fully.
                if(view.getLayoutParams().height >= targetHeight) {
                    callback.onExpanded();
                    this.cancel();
                } else {
                    // Check if expansion will be below starting point
                    if ((int)(targetHeight * interpolatedTime) < startHeight) {
                        // keep the view at its starting height
                        view.getLayoutParams().height = startHeight;
                    } else {
                        // set the height
                        view.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                    }
                    // Request a new layout pass with the changed height
                    view.requestLayout();
                    if (view.getLayoutParams().height >= targetHeight) {
                        callback.onExpanded();
                    }
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        int duration = (int)(targetHeight / view.getContext().getResources().getDisplayMetrics().density);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Animates the collapsing of a view to target height.
     * @param view the view to collapse.
     * @param targetHeight the target height for the view to collapse to.
     * @param callback the collapse animation callback.
     */
    public static void collapse(final View view, final int targetHeight,final CollapseAnimationCallback callback) {
        final int initialHeight = view.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Check if view collapsed.
                if(view.getMeasuredHeight() <= targetHeight) {
                    callback.onCollapsed();
                    this.cancel();
                } else {
                    // Set the new height
                    view.getLayoutParams().height = initialHeight - (int) ((initialHeight - targetHeight) * interpolatedTime);
                    // Request a new layout pass with the changed height
                    view.requestLayout();
                    if (view.getLayoutParams().height <= targetHeight) {
                        callback.onCollapsed();
                    }
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        int duration = (int)(initialHeight / view.getContext().getResources().getDisplayMetrics().density);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public interface ExpandAnimationCallback{
        void onExpanded();
    }
    public interface CollapseAnimationCallback{
        void onCollapsed();
    }
}
