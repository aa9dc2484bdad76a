// Stand-in for SwipeLayout of the AndroidSwipeLayout library (com.daimajia.swipe), which no registry
// serves. Written from this app's callers (outbox and drafts list rows).
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose last child (the surface) can be dragged sideways to reveal the bottom view given to
 * addDrag on that edge. Released past half the drag distance, or flung that way, the surface
 * settles open; otherwise it settles closed. Listeners hear every move and each settle.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown, PullOut }

    /**
     * Only the two horizontal edges are offered here; the library's DragEdge also has Top and
     * Bottom.
     */
    public enum DragEdge { Left, Right }

    /**
     * Private here, so callers cannot read the swipe state; the library declares a public Status
     * enum and returns it from getOpenStatus.
     */
    private enum Status { Closed, Middle, Open }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        /** The surface moved; left and top are its new edges in this layout. */
        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        /** The finger let go of the surface, at this speed in pixels per second. */
        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final ViewDragHelper dragHelper;
    private final int minFlingVelocity;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge dragEdge = DragEdge.Right;
    private View bottomView;
    private int dragDistance;
    private Status status = Status.Closed;
    private boolean notify = true;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        requestLayout();
    }

    /** The child revealed when the surface is dragged away from this edge. */
    public void addDrag(DragEdge dragEdge, View bottomView) {
        // Replaces any earlier edge and bottom view, so only one edge can be dragged; the library
        // keeps a bottom view for each edge given to addDrag.
        this.dragEdge = dragEdge;
        this.bottomView = bottomView;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /** How far the surface can be dragged, in pixels; 0 means the width of the bottom view. */
    public void setDragDistance(int dragDistance) {
        // Kept as pixels as given; the library's setDragDistance converts its argument from dp
        // before storing it.
        this.dragDistance = Math.max(dragDistance, 0);
    }

    public void close() {
        close(true, true);
    }

    /** Moves the surface back, sliding when smooth; without notify no listener hears of it. */
    public void close(boolean smooth, boolean notify) {
        View surface = getSurface();
        if (surface == null) {
            return;
        }
        this.notify = notify;
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(surface, getPaddingLeft(), surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                settled();
            }
        } else {
            int dx = getPaddingLeft() - surface.getLeft();
            moveSurface(surface, dx);
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onUpdate(this, surface.getLeft(), surface.getTop());
            }
            settled();
        }
    }

    private View getSurface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getRange() {
        if (dragDistance > 0) {
            return dragDistance;
        }
        return bottomView != null ? bottomView.getWidth() : 0;
    }

    private int getOpenLeft() {
        return getPaddingLeft() + (dragEdge == DragEdge.Right ? -getRange() : getRange());
    }

    private void moveSurface(View surface, int dx) {
        surface.offsetLeftAndRight(dx);
        if (showMode == ShowMode.PullOut && bottomView != null) {
            bottomView.offsetLeftAndRight(dx);
        }
    }

    private void settled() {
        View surface = getSurface();
        if (surface == null) {
            return;
        }
        Status now = surface.getLeft() == getPaddingLeft() ? Status.Closed
                : surface.getLeft() == getOpenLeft() ? Status.Open : Status.Middle;
        boolean changed = now != status;
        status = now;
        if (changed && notify) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                if (now == Status.Open) {
                    listener.onOpen(this);
                } else if (now == Status.Closed) {
                    listener.onClose(this);
                }
            }
        }
        notify = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurface();
        int offset = surface != null ? surface.getLeft() - getPaddingLeft() : 0;
        super.onLayout(changed, left, top, right, bottom);
        if (bottomView != null && bottomView != surface) {
            int width = bottomView.getMeasuredWidth();
            int bottomLeft = dragEdge == DragEdge.Right ? right - left - getPaddingRight() - width : getPaddingLeft();
            if (showMode == ShowMode.PullOut) {
                bottomLeft += dragEdge == DragEdge.Right ? width : -width;
            }
            bottomView.layout(bottomLeft, bottomView.getTop(), bottomLeft + width, bottomView.getBottom());
        }
        if (surface != null && offset != 0) {
            moveSurface(surface, offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurface() && bottomView != null && getRange() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = Math.min(getPaddingLeft(), getOpenLeft());
            int max = Math.max(getPaddingLeft(), getOpenLeft());
            return Math.max(min, Math.min(left, max));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (showMode == ShowMode.PullOut && bottomView != null) {
                bottomView.offsetLeftAndRight(dx);
            }
            Status from = status;
            status = Status.Middle;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                if (notify && from == Status.Closed) {
                    listener.onStartOpen(SwipeLayout.this);
                } else if (notify && from == Status.Open) {
                    listener.onStartClose(SwipeLayout.this);
                }
                listener.onUpdate(SwipeLayout.this, left, top);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            int openLeft = getOpenLeft();
            boolean open;
            if (Math.abs(xvel) >= minFlingVelocity) {
                open = dragEdge == DragEdge.Right ? xvel < 0 : xvel > 0;
            } else {
                open = Math.abs(releasedChild.getLeft() - getPaddingLeft()) * 2 > Math.abs(openLeft - getPaddingLeft());
            }
            dragHelper.settleCapturedViewAt(open ? openLeft : getPaddingLeft(), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                settled();
            }
        }
    }
}
