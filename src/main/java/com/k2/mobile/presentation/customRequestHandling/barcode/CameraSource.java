package com.k2.mobile.presentation.customRequestHandling.barcode;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Size;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The scanner's frame source: runs the device camera's preview into a surface and hands each
 * preview frame, on its own thread, to the detector. Frames that arrive while the detector is
 * busy are dropped, so the detector always gets the latest one.
 */
public class CameraSource {
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Object cameraLock = new Object();
    private final Detector<?> detector;
    private int facing = CAMERA_FACING_BACK;
    private int requestedWidth = 1024;
    private int requestedHeight = 768;
    private float requestedFps = 30.0f;
    private String focusMode;
    private String flashMode;

    private Camera camera;
    private Size previewSize;
    private Thread processingThread;
    private FrameProcessor frameProcessor;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /**
     * Opens the camera, shows its preview in the holder's surface and starts handing frames to the
     * detector. Does nothing when already started.
     *
     * @throws IOException when the preview can't be shown in the surface
     */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (cameraLock) {
            if (camera != null) {
                return this;
            }
            camera = openCamera();
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                camera.release();
                camera = null;
                throw e;
            }
            int bufferSize = previewSize.getWidth() * previewSize.getHeight() * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
            frameProcessor = new FrameProcessor();
            camera.setPreviewCallbackWithBuffer(frameProcessor);
            camera.addCallbackBuffer(new byte[bufferSize]);
            camera.addCallbackBuffer(new byte[bufferSize]);
            processingThread = new Thread(frameProcessor, "barcode-frames");
            processingThread.start();
            camera.startPreview();
            return this;
        }
    }

    /**
     * Stops the preview and the frame thread and closes the camera; start may be called again.
     */
    public void stop() {
        synchronized (cameraLock) {
            if (frameProcessor != null) {
                frameProcessor.stop();
                frameProcessor = null;
            }
            if (processingThread != null) {
                try {
                    processingThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                processingThread = null;
            }
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * Stops the source and releases the detector.
     */
    public void release() {
        synchronized (cameraLock) {
            stop();
            detector.release();
        }
    }

    /**
     * Zooms by a pinch's scale factor (above 1 in, below 1 out), as far as the camera allows.
     *
     * @return the zoom step now set, or 0 when the camera can't zoom
     */
    public int zoom(float scale) {
        synchronized (cameraLock) {
            if (camera == null) {
                return 0;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported()) {
                return 0;
            }
            int maxZoom = parameters.getMaxZoom();
            int current = parameters.getZoom();
            int zoom = Math.round(scale > 1 ? current + (scale - 1) * maxZoom : current * scale);
            zoom = Math.max(0, Math.min(maxZoom, zoom));
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
            return zoom;
        }
    }

    /**
     * The size of the preview frames; null until started.
     */
    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    private Camera openCamera() {
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        Camera opened = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
        if (opened == null) {
            throw new RuntimeException("No camera facing " + facing);
        }
        Camera.Parameters parameters = opened.getParameters();
        previewSize = choosePreviewSize(parameters);
        parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
        parameters.setPreviewFormat(ImageFormat.NV21);
        int[] fpsRange = chooseFpsRange(parameters);
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
        if (focusMode != null && contains(parameters.getSupportedFocusModes(), focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && contains(parameters.getSupportedFlashModes(), flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        opened.setParameters(parameters);
        return opened;
    }

    /**
     * The supported size closest to the requested one; the requested one when none is listed.
     */
    private Size choosePreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Size best = new Size(requestedWidth, requestedHeight);
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = new Size(size.width, size.height);
                }
            }
        }
        return best;
    }

    private int[] chooseFpsRange(Camera.Parameters parameters) {
        List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
        int wanted = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges != null) {
            for (int[] range : ranges) {
                int diff = Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                        + Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = range;
                }
            }
        }
        return best;
    }

    private static boolean contains(List<String> values, String value) {
        return values != null && values.contains(value);
    }

    /**
     * Takes preview frames from the camera and runs the detector on the latest one.
     */
    private class FrameProcessor implements Runnable, Camera.PreviewCallback {
        private final Object lock = new Object();
        private boolean active = true;
        private byte[] pendingFrame;
        private Camera pendingCamera;

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            synchronized (lock) {
                if (pendingFrame != null && pendingCamera != null) {
                    // The older frame was not taken in time: its buffer goes back to the camera.
                    pendingCamera.addCallbackBuffer(pendingFrame);
                }
                pendingFrame = data;
                pendingCamera = camera;
                lock.notifyAll();
            }
        }

        void stop() {
            synchronized (lock) {
                active = false;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                Camera frameCamera;
                synchronized (lock) {
                    while (active && pendingFrame == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    if (!active) {
                        return;
                    }
                    data = pendingFrame;
                    frameCamera = pendingCamera;
                    pendingFrame = null;
                    pendingCamera = null;
                }
                try {
                    Frame frame = new Frame.Builder()
                            .setImageData(ByteBuffer.wrap(data), previewSize.getWidth(), previewSize.getHeight(), ImageFormat.NV21)
                            .build();
                    detector.receiveFrame(frame);
                } catch (RuntimeException e) {
                    // A frame that can't be read is skipped.
                } finally {
                    if (frameCamera != null) {
                        frameCamera.addCallbackBuffer(data);
                    }
                }
            }
        }
    }

    /**
     * Builds a source for a detector with the camera settings the scanner asks for.
     */
    public static class Builder {
        private final CameraSource cameraSource;

        public Builder(Context context, Detector<?> detector) {
            if (context == null || detector == null) {
                throw new IllegalArgumentException("A context and a detector are needed");
            }
            cameraSource = new CameraSource(detector);
        }

        public Builder setFacing(int facing) {
            cameraSource.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            cameraSource.requestedWidth = width;
            cameraSource.requestedHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            cameraSource.requestedFps = fps;
            return this;
        }

        /**
         * @param mode a Camera.Parameters focus mode, or null for the camera's default
         */
        public Builder setFocusMode(String mode) {
            cameraSource.focusMode = mode;
            return this;
        }

        /**
         * @param mode a Camera.Parameters flash mode, or null for the camera's default
         */
        public Builder setFlashMode(String mode) {
            cameraSource.flashMode = mode;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }
}
