/*
 * Hosts a single SurfaceView child and starts a CameraSource on it only when three conditions
 * meet: a start was requested, the surface exists and a source is set. start() records the
 * request, while the surface callbacks and onLayout each retry through startIfReady(), so
 * whichever of these happens last actually starts the camera. onLayout sizes the surface to the
 * preview's aspect ratio, and startIfReady tells the overlay the preview's dimensions for the
 * current orientation. stop() halts the source but keeps it for a later start; release() frees it
 * and drops the reference.
 */
package com.k2.mobile.presentation.customRequestHandling.barcode;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows a {@link CameraSource}'s preview: a surface sized to the preview's aspect, on which the
 * source is started once the surface exists. The graphic overlay gets the preview's size so the
 * barcode boxes line up.
 */
public class CameraSourcePreview extends ViewGroup {
    private final SurfaceView surfaceView;
    /**
     * Set by start() and cleared only after a successful start, so a failed start is retried on
     * the next layout or surface event, and a running camera is not restarted by those events.
     */
    private boolean startRequested;
    /**
     * Follows the SurfaceHolder callbacks; the camera cannot be started on the holder before the
     * surface is created.
     */
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /**
     * Starts the source as soon as the surface is there, and sizes the overlay to it.
     */
    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException, SecurityException {
        this.overlay = overlay;
        // A null source first stops the one held so far, before the field is overwritten and that
        // reference is lost.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (cameraSource != null) {
            startRequested = true;
            // Starts at once if the surface already exists; otherwise surfaceCreated or the next
            // layout does it. Exceptions from this call reach the caller, unlike the retries from
            // the callbacks.
            startIfReady();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            // With the reference gone, startIfReady and stop do nothing until start() is given a
            // new source.
            cameraSource = null;
        }
    }

    /**
     * Lays the surface out again, e.g. after a rotation; may be called from any thread.
     */
    public void refresh() {
        // post() runs the layout request on the view's UI thread, and the resulting onLayout also
        // retries a pending start.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    private void startIfReady() throws IOException, SecurityException {
        if (startRequested && surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                // Example: a 1280x720 preview gives setViewport(720, 1280, ...) in portrait and
                // setViewport(1280, 720, ...) in landscape.
                Size size = cameraSource.getPreviewSize();
                int min = Math.min(size.getWidth(), size.getHeight());
                int max = Math.max(size.getWidth(), size.getHeight());
                if (isPortraitMode()) {
                    // The preview is turned by 90 degrees in portrait.
                    overlay.setViewport(min, max, cameraSource.getCameraFacing());
                } else {
                    overlay.setViewport(max, min, cameraSource.getCameraFacing());
                }
                overlay.clear();
            }
            startRequested = false;
        }
    }

    private boolean isPortraitMode() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int childWidth = width;
        int childHeight = height;
        Size size = cameraSource != null ? cameraSource.getPreviewSize() : null;
        // Without a preview size, or with a zero-sized view, the surface simply fills the whole
        // view.
        if (size != null && width > 0 && height > 0) {
            int previewWidth = isPortraitMode() ? size.getHeight() : size.getWidth();
            int previewHeight = isPortraitMode() ? size.getWidth() : size.getHeight();
            // Fill the view's width, keeping the preview's aspect; fit the height when taller.
            childHeight = (int) ((float) width / previewWidth * previewHeight);
            if (childHeight > height) {
                childHeight = height;
                childWidth = (int) ((float) height / previewHeight * previewWidth);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is placed at the top-left corner; any unused space is left to the right
            // of it or below it.
            getChildAt(i).layout(0, 0, childWidth, childHeight);
        }
        try {
            // Retries a pending start; a failure is logged and the source stopped, rather than
            // thrown out of the layout pass.
            startIfReady();
        } catch (IOException | SecurityException e) {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
            stop();
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceAvailable = true;
            tryStart();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceAvailable = true;
            tryStart();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only marks the surface as gone, so a later start waits for surfaceCreated again.
            surfaceAvailable = false;
        }

        private void tryStart() {
            try {
                startIfReady();
            } catch (IOException | SecurityException e) {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
                stop();
            }
        }
    }
}
