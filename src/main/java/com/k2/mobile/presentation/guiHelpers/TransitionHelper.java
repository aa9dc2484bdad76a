package com.k2.mobile.presentation.guiHelpers;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.k2.mobile.presentation.R;

/**
 * Helper class provides various transition animations
 */
public class TransitionHelper
{
    /**
     * Gets a forward transition pair that can be passed into {@link TransitionHelper#applyTransition(Context, Pair)}
     *
     * @return slide in right, fade and slide out left
     */
    public static Pair<Integer, Integer> forwardTransition()
    {
        // The first value is the enter animation for the incoming activity; the second is the exit
        // animation for the outgoing one.
        return Pair.create(R.anim.slide_in_right, R.anim.fade_out_slide_out_left);
    }

    /**
     * Gets a backward transition pair that can be passed into {@link TransitionHelper#applyTransition(Context, Pair)}
     *
     * @return fade and slide in left, slide out right
     */
    public static Pair<Integer, Integer> backTransition()
    {
        return Pair.create(R.anim.fade_in_slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Gets a fade transition pair that can be passed into {@link TransitionHelper#applyTransition(Context, Pair)}
     *
     * @return fade in, fade out
     */
    public static Pair<Integer, Integer> fadeTransition()
    {
        return Pair.create(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Gets a no-op transition pair that can be passed into {@link TransitionHelper#applyTransition(Context, Pair)}
     *
     * @return 0 anim_in, 0 anim_out
     */
    public static Pair<Integer, Integer> noTransition()
    {
        // Passing 0 for both tells overridePendingTransition to use no animation.
        return Pair.create(0, 0);
    }

    /**
     * Applies an enter and exit transition for an activity, as given by {@code transition}
     *
     * @param context What context to apply it to (does nothing if it's not an activity)
     * @param transition Enter & exit transitions to apply
     */
    public static void applyTransition(@NonNull Context context,
                                       @NonNull Pair<Integer, Integer> transition)
    {
        // Non-activity contexts are silently ignored. Call this right after startActivity or
        // finish, otherwise the override has no effect.
        if (context instanceof Activity)
        {
            ((Activity) context).overridePendingTransition(transition.first, transition.second);
        }
    }
}
