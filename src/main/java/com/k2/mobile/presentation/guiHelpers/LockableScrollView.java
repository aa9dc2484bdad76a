package com.k2.mobile.presentation.guiHelpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scrollview where scrolling can be disabled via {@link #setScrollingEnabled(boolean)}
 */
public class LockableScrollView extends ScrollView
{
    /** determines if the scrollview should be scrollable or not */
    private boolean scrollingEnabled = true;

    public LockableScrollView(Context context)
    {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // While locked, touches are never intercepted, so child views keep receiving them.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        boolean res;

        switch (ev.getAction())
        {
            // Only the down event is refused. Returning false for it means the rest of that
            // gesture is not delivered to this view.
            case MotionEvent.ACTION_DOWN:
                if (scrollingEnabled)
                {
                    res = super.onTouchEvent(ev);
                }
                else
                {
                    res = false;
                }
                break;
            // Non-down actions always go to the superclass, whatever the flag.
            default:
                res = super.onTouchEvent(ev);
                break;
        }

        return res;
    }

    /**
     * Set the scrollability of the view
     *
     * @param isScrollingEnabled the new value for the scrollability from this point on
     */
    public void setScrollingEnabled(boolean isScrollingEnabled)
    {
        // Takes effect from the next touch event.
        this.scrollingEnabled = isScrollingEnabled;
    }
}
