// Stand-in for PullRefreshLayout of the PullRefreshLayout library (com.baoyz.widget), which no
// registry serves. Written from this app's callers (inbox, task detail and forms list screens).
package com.baoyz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one content view. Pulling the content down while it is scrolled to its top moves it down
 * and reveals the refresh drawable behind it; letting go past the refresh distance keeps it there,
 * starts the drawable and reports onRefresh. setRefreshing(false) moves the content back.
 */
public class PullRefreshLayout extends ViewGroup {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MILLIS = 200;

    private final int touchSlop;
    private final int refreshDistance;
    private int[] colorSchemeColors;
    private RefreshDrawable refreshDrawable;
    private OnRefreshListener listener;
    private ValueAnimator animator;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        // No XML attributes are read and no drawable is created, so nothing is drawn behind the
        // content until setRefreshDrawable is called, unlike the library's layout, which builds a
        // default drawable from its refresh-type attribute.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setColorSchemeColors(int... colors) {
        colorSchemeColors = colors;
        if (refreshDrawable != null) {
            refreshDrawable.setColorSchemeColors(colors);
        }
    }

    public void setRefreshDrawable(RefreshDrawable drawable) {
        if (refreshDrawable != null) {
            refreshDrawable.stop();
            refreshDrawable.setCallback(null);
        }
        refreshDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            drawable.setBounds(0, 0, getWidth(), getHeight());
            if (colorSchemeColors != null) {
                drawable.setColorSchemeColors(colorSchemeColors);
            }
            drawable.offsetTopAndBottom(offset);
            drawable.setPercent(offset / (float) refreshDistance);
            if (refreshing) {
                drawable.start();
            }
        }
        invalidate();
    }

    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            if (refreshDrawable != null) {
                refreshDrawable.start();
            }
            animateOffsetTo(refreshDistance);
            if (notify && listener != null) {
                listener.onRefresh();
            }
        } else {
            if (refreshDrawable != null) {
                refreshDrawable.stop();
            }
            animateOffsetTo(0);
        }
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void animateOffsetTo(int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(int newOffset) {
        int delta = newOffset - offset;
        offset = newOffset;
        View target = getTarget();
        if (target != null) {
            target.offsetTopAndBottom(delta);
        }
        if (refreshDrawable != null) {
            refreshDrawable.offsetTopAndBottom(delta);
            refreshDrawable.setPercent(newOffset / (float) refreshDistance);
        }
        invalidate();
    }

    private boolean canPull() {
        View target = getTarget();
        return isEnabled() && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only pointer index 0 is followed (getY() with no index) and ACTION_POINTER_DOWN
                // and ACTION_POINTER_UP are ignored, whereas the library tracks an active pointer
                // id, as SwipeRefreshLayout does.
                dragging = dragging || ev.getY() - downY > touchSlop;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull() && !dragging) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || ev.getY() - downY > touchSlop;
                if (dragging) {
                    float pulled = (ev.getY() - downY) * DRAG_RATE;
                    setOffset((int) Math.max(0, Math.min(pulled, refreshDistance * 2)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= refreshDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setRefreshing(true, true);
                    } else {
                        animateOffsetTo(0);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        View target = getTarget();
        if (target != null) {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            target.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = getTarget();
        if (target != null) {
            int top = getPaddingTop() + offset;
            target.layout(getPaddingLeft(), top, getPaddingLeft() + target.getMeasuredWidth(),
                    top + target.getMeasuredHeight());
        }
        if (refreshDrawable != null) {
            refreshDrawable.setBounds(0, 0, r - l, b - t);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (refreshDrawable != null && (offset > 0 || refreshing)) {
            refreshDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == refreshDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
