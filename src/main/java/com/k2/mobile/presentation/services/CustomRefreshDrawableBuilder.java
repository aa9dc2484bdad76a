/*
 * Draws the pull-to-refresh indicator for a PullRefreshLayout. offsetTopAndBottom adds up how far
 * the content has moved down, and draw() fills that band and draws an arc centred in it. While no
 * refresh runs, setPercent sets the arc length. start() schedules run() once per frame, each frame
 * rotating the arc, until stop() unschedules it and resets the rotation. Every setter invalidates
 * the drawable so the layout redraws it.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;

import com.baoyz.widget.PullRefreshLayout;
import com.baoyz.widget.RefreshDrawable;

/**
 * The pull-to-refresh indicator of the lists: the band the pulled content uncovers is filled with
 * the background colour, and an arc in the scheme colours grows with the pull and spins while a
 * refresh runs.
 */
public class CustomRefreshDrawableBuilder extends RefreshDrawable implements Runnable {

    /**
     * About 60 frames per second; at 8 degrees a frame, one full turn takes 45 frames, roughly 720
     * ms.
     */
    private static final int FRAME_MILLIS = 16;
    private static final int DEGREES_PER_FRAME = 8;
    /**
     * Sizes are in dp and multiplied by the screen density; for example, at density 3 the 28 dp
     * arc box is 84 px and the 3 dp stroke is 9 px.
     */
    private static final float ARC_SIZE_DP = 28f;
    private static final float STROKE_DP = 3f;

    private final Paint backgroundPaint = new Paint();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private int[] colors = new int[]{0xFF0072C6};
    /**
     * Running sum of the offsets the layout passes in, which is the height of the uncovered band
     * in pixels; nothing is drawn while it is zero or negative.
     */
    private int top;
    private float percent;
    private int rotation;
    private boolean running;

    public CustomRefreshDrawableBuilder(Context context, PullRefreshLayout layout) {
        super(context, layout);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0x00000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(STROKE_DP * density);
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setPercent(float percent) {
        // Clamped to 0..1, so pulling past the limit gives at most a 300-degree arc.
        this.percent = Math.max(0f, Math.min(percent, 1f));
        invalidateSelf();
    }

    @Override
    public void setColorSchemeColors(int[] colorSchemeColors) {
        // Null or empty arrays are ignored, which keeps colors non-empty for the modulo in draw().
        if (colorSchemeColors != null && colorSchemeColors.length > 0) {
            colors = colorSchemeColors;
            invalidateSelf();
        }
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        top += offset;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (top <= 0) {
            return;
        }
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.top + top, backgroundPaint);

        float size = ARC_SIZE_DP * density;
        float cx = bounds.exactCenterX();
        float cy = bounds.top + top / 2f;
        RectF arc = new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        // The colour changes once per full turn: rotation 0-359 uses colors[0] and 360-719 uses
        // colors[1], wrapping around at the array length.
        arcPaint.setColor(colors[(rotation / 360) % colors.length]);
        // While pulling, the arc grows with the pull, so percent 0.5 gives 150 degrees; while
        // running, it is a fixed 270-degree arc.
        float sweep = running ? 270f : 300f * percent;
        canvas.drawArc(arc, rotation % 360, sweep, false, arcPaint);
    }

    @Override
    public void start() {
        // Prevents a second chain of frames from being scheduled if start() is called twice.
        if (!running) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
        }
    }

    @Override
    public void stop() {
        running = false;
        rotation = 0;
        unscheduleSelf(this);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * One frame of the spin.
     */
    @Override
    public void run() {
        // Checked so that a frame already queued when stop() ran does not reschedule itself.
        if (running) {
            rotation += DEGREES_PER_FRAME;
            invalidateSelf();
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
        }
    }
}
