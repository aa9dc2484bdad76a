/*
 * Turns touch and toolbar events from the annotation screen into drawing commands and toolbar
 * state. start must run before the touch and toolbar methods, because it sets both the View and
 * the ImageView they call; attachView sets only the View. Touch events arrive as onTouchDown,
 * onTouchMove, onTouchUp, and strokeActive links them, so a stroke is continued and finished only
 * after it was started. The shared flags colorChanged, drawingEnabled and eraserEnabled are set by
 * onColorChanged, onEdit and toggleEraser and read by the touch handlers. strokeCount decides when
 * undo gets disabled.
 */
package com.k2.mobile.domain.custom_request_handling.image_annotation;

import com.k2.mobile.domain.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class ImageAnnotationPresenter implements ImageAnnotationContract.ImageViewPresenter, ImageAnnotationContract.Presenter {

    private final Logger logger;

    @Inject
    public ImageAnnotationPresenter(Logger logger) {
        this.logger = logger;
        // Field initializers run before this body, so currentColor starts at the opaque red
        // default; onColorChanged replaces it, and resetAnnotation and toggleEraser send it back
        // to the View.
        currentColor = defaultColor;
    }

    private ImageAnnotationContract.View view;
    private ImageAnnotationContract.ImageView imageView;

    // opaque red (ARGB)
    private final int defaultColor = 0xFFFF0000;

    private int currentColor;
    /**
     * Set by onColorChanged. The next onTouchDown then turns drawing off, and the following
     * onTouchUp clears this flag and turns drawing back on, so the first touch after a colour pick
     * draws no stroke.
     */
    private boolean colorChanged = false;

    private boolean strokeActive = false;
    private boolean drawingEnabled = true;
    /**
     * Cleared in start; onTouchDown clears it again and shows undo when a stroke begins while it
     * is set.
     */
    private boolean eraserEnabled;

    /**
     * Counts started strokes for onUndo. For example, two strokes followed by two undos reach 0
     * and disable undo, and a further undo stays clamped at 0.
     */
    private int strokeCount = 0;

    @Override
    public void onTouchUp() {

        if (colorChanged) {
            //reset
            drawingEnabled = true;
            colorChanged = false;
            strokeActive = false;
        } else if (strokeActive) {
            strokeActive = false;
            imageView.finishStroke();
        }
    }

    @Override
    public void onTouchDown(float x, float y) {
        // While a colour pick is pending, this touch only turns drawing off and drops the stroke
        // flag, so onTouchMove and onTouchUp leave the image alone.
        if (colorChanged) {
            drawingEnabled = false;
            strokeActive = false;
        } else {
            // After onEdit, drawingEnabled is false, so touches start no stroke and leave
            // strokeCount unchanged.
            if (drawingEnabled) {
                view.setUndoEnabled(true);
                if (eraserEnabled) {
                    eraserEnabled = false;
                    view.showUndo();
                }
                strokeActive = true;
                imageView.startStroke(x, y);
                strokeCount++;
            }
        }
    }

    public void onColorChanged(int color) {
        colorChanged = true;
        currentColor = color;
        view.setSelectedColor(color);
        imageView.setColor(color);
        logEvent("Image Annotation Color Changed  Tapped");
    }

    private void logEvent(String event) {
        logger.log("TaskForm", event);
    }

    @Override
    public void onRegionChanged(int x, int y, int oldX, int oldY) {
        // Finishing any open stroke, or applying a pending colour reset, happens before the cursor
        // moves, each time the region scrolls.
        onTouchUp();
        imageView.moveCursor(x, y);
    }


    @Override
    public void attachView(ImageAnnotationContract.View view) {
        this.view = view;
    }

    public void start(ImageAnnotationContract.View view, ImageAnnotationContract.ImageView imageView, String imagePath) {
        this.view = view;
        this.imageView = imageView;

        eraserEnabled = false;

        logEvent("Image Annotation Tapped");
        this.imageView.setImage(imagePath);
    }

    public void resetAnnotation() {
        drawingEnabled = true;
        view.setSelectedColor(currentColor);
        view.setUndoEnabled(false);
        view.setDoneEnabled(false);

        imageView.showToolbar();
    }

    /**
     * Writes the base64 text into a new .txt temp file in cacheDir, named with a JPEG_ prefix and
     * the current second, and returns its path. On any IOException the initial empty path is
     * returned.
     */
    public String saveTempFile(File cacheDir, String base64Data) {
        String path = "";

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_ACME_ANNOTATION_IMAGE_DATA_IMAGES_";
        try {
            File temp = File.createTempFile(imageFileName /* prefix */, ".txt" /* suffix */, cacheDir /* directory */);

            // The inner finally closes the stream even when write fails, and that failure still
            // reaches the outer catch; getBytes uses the platform default charset.
            FileOutputStream out = new FileOutputStream(temp);
            try {
                out.write(base64Data.getBytes());
            } finally {
                out.close();
            }

            path = temp.getPath();

        } catch (IOException ignored) {
        }

        return path;
    }

    @Override
    public void onTouchMove(float x, float y) {
        if (strokeActive && drawingEnabled) {
            imageView.continueStroke(x, y);
        }
    }

    public void onCancel() {
        logEvent("Image Annotation Cancel Tapped");
        view.close();
    }

    /**
     * Closes the view like onCancel, but logs nothing.
     */
    public void onCancelConfirmed() {
        view.close();
    }

    public void onDone() {
        logEvent("Image Annotation Done Tapped");
        view.hideRedo();
        view.hideColorPicker();
    }

    /**
     * Enters the finished state: drawing stops, Done is enabled and the toolbar is hidden. The
     * else branch of toggleEraser is the way back out.
     */
    public void onEdit() {
        if (eraserEnabled) {
            view.showUndo();
        }

        drawingEnabled = false;
        view.showSaving();
        view.setDoneEnabled(true);

        imageView.hideToolbar();
    }

    public void onClear() {
        imageView.clearAnnotations();
        view.setUndoEnabled(false);
    }

    public void onUndo() {
        // Each undo toggles the annotations on the ImageView and counts one stroke back.
        imageView.toggleAnnotations();
        strokeCount--;
        if (strokeCount <= 0) {
            strokeCount = 0;
            view.setUndoEnabled(false);
        }
    }

    public void toggleEraser() {

        // While drawing, each call flips eraserEnabled, showing redo when turning it on and undo
        // when turning it off.
        if (drawingEnabled) {

            if (eraserEnabled) {
                view.showUndo();
            } else {
                view.showRedo();
            }
            eraserEnabled = !eraserEnabled;
        } else {

            // Restores drawing like resetAnnotation, except that the undo state is left as it is;
            // then it switches the eraser on rather than toggling it.
            drawingEnabled = true;
            view.setSelectedColor(currentColor);
            view.setDoneEnabled(false);
            imageView.showToolbar();

            view.showRedo();
            eraserEnabled = true;
        }
    }
}
