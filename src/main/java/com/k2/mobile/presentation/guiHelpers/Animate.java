package com.k2.mobile.presentation.guiHelpers;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Animate
{
    /**
     * Class to apply a scale transform to a view vertically, thus creating an expand or collapse animation
     * Will work in the case of unknown heights for the view, as it will work using relative sizes
     */
    public static class TransformHeight
    {
        /**
         * Apply an expand animation to a view
         * The view is made visible and grows from a height of 1 to its measured height
         *
         * @param view the view to apply the animation to
         */
        public static void expand(final View view)
        {
            // find the height the view will be before we set it to 1
            // measured at the parent's exact width with an unbounded (unknown) height
            view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // read it to find a pixel height to scale to
            final int height = view.getMeasuredHeight();

            // set the height to 1px before 'showing' the view
            view.getLayoutParams().height = 1;
            view.setVisibility(View.VISIBLE);

            // Duration is one millisecond per dp of measured height: 300 px at density 2.0 gives
            // 150 ms. A zero height gives a zero duration.
            Animation a = new Animation()
            {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t)
                {
                    // On the final frame the height goes back to WRAP_CONTENT, so the view can
                    // resize with its content instead of staying fixed at the measured pixel
                    // height. Other frames truncate: 200 px at 0.5 gives 100.
                    view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (height * interpolatedTime);
                    view.requestLayout();
                }

                // True because every frame changes the layout height, not just a drawing
                // transform.
                @Override
                public boolean willChangeBounds()
                {
                    return true;
                }
            };
            // call DPI corrected value
            a.setDuration((int) (height / view.getContext().getResources().getDisplayMetrics().density));
            view.startAnimation(a);
        }

        /**
         * Apply a collapse animation to a view
         * The view shrinks from its measured height towards 0
         * The view's visibility will also be set to gone when the animation ends
         *
         * @param view the view to apply the animation to
         */
        public static void collapse(final View view)
        {
            // No measure pass is made here, so this relies on the view already having been laid
            // out. An unmeasured view reads 0, so nothing animates.
            final int height = view.getMeasuredHeight();

            Animation a = new Animation()
            {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t)
                {
                    // The last frame hides the view rather than writing a height. The layout
                    // height stays at whatever the previous frame set.
                    if (interpolatedTime == 1)
                    {
                        view.setVisibility(View.GONE);
                    }
                    else
                    {
                        // 200 px at 0.25 gives 200 - 50 = 150.
                        view.getLayoutParams().height = height - (int) (height * interpolatedTime);
                        view.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds()
                {
                    return true;
                }
            };
            // call DPI corrected value
            a.setDuration((int) (height / view.getContext().getResources().getDisplayMetrics().density));
            view.startAnimation(a);
        }
    }

    public static class Fade
    {
        /**
         * Alpha runs from 0 to 1 and speeds up toward the end. startOffset delays the start in
         * milliseconds.
         */
        public static Animation createFadeInAnimation(long duration, long startOffset)
        {
            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            animation.setStartOffset(startOffset);

            return animation;
        }

        public static void fadeIn(View view, long duration, long startOffset)
        {
            // Made visible before starting, so the fade is drawn rather than running on a hidden
            // view.
            view.setVisibility(View.VISIBLE);
            Animation animation = createFadeInAnimation(duration, startOffset);
            view.startAnimation(animation);
        }
    }
}
