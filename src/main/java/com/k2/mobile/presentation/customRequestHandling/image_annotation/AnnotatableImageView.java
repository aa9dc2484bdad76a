/*
 * Shows a photo that the user can either pan and pinch-zoom or draw freehand strokes on, keeping
 * the strokes aligned with the image as it moves. showToolbar and hideToolbar pick one of two
 * touch listeners. The drawing listener clamps points to the displayed image and forwards them to
 * the presenter. The zoom listener edits a matrix that the inner transformer bounds before it
 * becomes the image matrix. Finished strokes are stored in image coordinates with their own paint
 * copy, and every matrix change erases the overlay bitmap and redraws them through the current
 * matrix. initAllPaints and moveCursor must both have run before strokes, redraws or the zoom
 * listener are used.
 */
package com.k2.mobile.presentation.customRequestHandling.image_annotation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationContract;

import java.util.ArrayList;

public class AnnotatableImageView extends ImageView implements ImageAnnotationContract.ImageView {

    /**
     * Draws onto the overlay bitmap, which holds the finished strokes rendered at the current zoom
     * and is painted over the image in draw.
     */
    private Canvas canvas;
    private Paint bitmapPaint;
    private Paint strokePaint;
    private Bitmap bitmap;
    /**
     * Must be set before the view is first sized, because onSizeChanged calls it without a null
     * check.
     */
    private ImageAnnotationContract.ImageViewPresenter presenter;

    /**
     * The stroke in progress, in view coordinates. lastX and lastY hold the last accepted point,
     * which becomes the control point of the next curve segment and the end of the closing line.
     */
    private Path currentPath;
    private float lastX, lastY;

    /**
     * Created by the first moveCursor call, because it needs the measured view size and the
     * drawable.
     */
    private ImageViewTransformer transformer = null;
    /**
     * Finished strokes in unzoomed image coordinates, so they can be re-projected after any pan or
     * zoom. The last entry is the most recent stroke.
     */
    private ArrayList<AnnotationPathHolder> paths;

    public AnnotatableImageView(Context context) {
        super(context);
        initPathList();
    }

    public AnnotatableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPathList();
    }

    /**
     * Replaces the list with an empty one, which drops every stored stroke without touching the
     * overlay bitmap.
     */
    public void initPathList() {
        paths = new ArrayList<>();
    }


    /**
     * Keeps x within the image's current on-screen horizontal extent. E.g. with the image spanning
     * 0 to 1080, an x of -5 becomes 0 and 1200 becomes 1080.
     */
    private float clampX(float newXPosition) {
        return Math.min(Math.max(transformer.getMinX(), newXPosition),
                transformer.getMaxX());
    }

    /**
     * Stores a copy mapped through the inverse of the current matrix, so the saved path is in
     * image coordinates. The holder also copies the paint, so a later setColor leaves earlier
     * strokes unchanged.
     */
    private void addPath(Path pathToAdd) {
        if (paths == null) {
            paths = new ArrayList<>();
        }
        Path copy = new Path(pathToAdd);
        copy.transform(transformer.inverseMatrix());
        paths.add(new AnnotationPathHolder(copy, strokePaint));
    }

    private float clampY(float newYPosition) {
        return Math.min(Math.max(transformer.getMinY(), newYPosition),
                transformer.getMaxY());
    }

    /**
     * Creates the stroke paint, the in-progress path and the bitmap paint. Stroke and draw calls
     * use these fields directly, so this must run before them.
     */
    public void initAllPaints() {
        initPaint();
        initPath();
        initBitmapPaint();
    }

    private void initPaint() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // The width applies in whatever space the path is drawn in: view pixels on screen, but
        // image pixels in getBitmapImage.
        strokePaint.setStrokeWidth(10);
    }

    private void initPath() {
        currentPath = new Path();
    }

    private void initBitmapPaint() {
        bitmapPaint = new Paint();
    }

    /**
     * On first use, builds the fit-to-view transformer. Afterwards it recomputes the scale limits
     * for the new size, re-bounds the current matrix and pushes it through setImageMatrix, which
     * also clears and redraws the overlay.
     */
    private void setupTransformer() {
        if (transformer == null) {
            transformer = new ImageViewTransformer(this);
        } else {
            transformer.updateBounds(this);
            setImageMatrix(transformer.getMatrix());
        }
    }

    /**
     * The CLEAR mode zeroes every overlay pixel regardless of the colour. The stroke in progress
     * is dropped too, but stored strokes survive and must be redrawn separately.
     */
    private void clearCanvas() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
        currentPath.reset();
    }

    /**
     * Projects each stored image-space stroke through the current matrix onto a copy, so the
     * stored path is never changed, and paints it with that stroke's own paint.
     */
    private void redrawPaths() {
        if (paths != null) {
            for (AnnotationPathHolder p : paths) {
                Path pathCopy = new Path(p.getPath());
                pathCopy.transform(transformer.getMatrix());
                canvas.drawPath(pathCopy, p.getPaint());
            }
        }
    }

    /**
     * Erases the overlay and forgets every stored stroke, leaving nothing to redraw.
     */
    @Override
    public void clearAnnotations() {
        clearCanvas();
        paths.clear();
    }

    /**
     * Begins a new sub-path and records its start as the anchor for the first curve segment.
     */
    @Override
    public void startStroke(float x, float y) {
        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }


    /**
     * Allocates a fresh overlay bitmap of the given size, replacing any earlier one. It then sets
     * up or updates the transformer and redraws the stored strokes onto the new bitmap.
     */
    @Override
    public void moveCursor(int w, int h) {
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        setupTransformer();
        redrawPaths();
    }

    /**
     * Minimum movement in pixels, on either axis, before continueStroke adds a segment. Smaller
     * jitter is ignored.
     */
    private static final float TOUCH_TOLERANCE = 4;

    /**
     * Removes only the most recently stored stroke, then rebuilds the overlay from the remaining
     * ones. With no strokes it does nothing.
     */
    @Override
    public void toggleAnnotations() {
        if (paths != null && paths.size() > 0) {
            paths.remove(paths.size() - 1);
            clearCanvas();
            redrawPaths();
        }


    }

    /**
     * Adds a smoothed segment: the previous point is the control point and the curve ends halfway
     * to the new point. E.g. last (10,10) and new (20,14): dx 10 ≥ 4, so a curve to (15,12) is
     * added and (20,14) becomes the last point. A move to (12,12) would be skipped, since dx and
     * dy are both 2.
     */
    @Override
    public void continueStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }

    }

    /**
     * Ends the stroke with a straight line to the last accepted point and burns it into the
     * overlay bitmap. It then stores an image-space copy and resets the path for the next stroke.
     */
    @Override
    public void finishStroke() {
        currentPath.lineTo(lastX, lastY);
        canvas.drawPath(currentPath, strokePaint);
        Path pathCopy = new Path(currentPath);
        addPath(pathCopy);
        currentPath.reset();
    }

    /**
     * Replacing the listener stops pan and zoom while drawing.
     */
    @Override
    public void showToolbar() {
        setOnTouchListener(new DrawableOnTouchListener());
    }

    /**
     * Paints the image, then the bitmap of finished strokes at the view origin, then the
     * unfinished stroke on top, so a stroke is visible while it is still being drawn.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(currentPath, strokePaint);
    }

    /**
     * Returns a mutable ARGB copy of the displayed image with each stored stroke drawn straight
     * onto it. Strokes are kept in image coordinates, so they land on the matching image pixels at
     * any zoom. The drawable is cast to BitmapDrawable.
     */
    public Bitmap getBitmapImage() {
        Bitmap tempBitmap = Bitmap.createBitmap(((BitmapDrawable) getDrawable()).getBitmap());

        tempBitmap = tempBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas tempCanvas = new Canvas(tempBitmap);

        for (AnnotationPathHolder p : paths) {
            tempCanvas.drawPath(p.getPath(), p.getPaint());
        }

        return tempBitmap;
    }

    /**
     * The new listener captures the transformer's matrix when it is created, so the transformer
     * must already exist.
     */
    @Override
    public void hideToolbar() {
        setOnTouchListener(new ZoomableOnTouchListener());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    public void setColor(int color) {
        strokePaint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        presenter.onRegionChanged(w, h, oldw, oldh);
    }

    /**
     * Decodes the file at roughly screen size. Bounds are read first without pixels, then the
     * sample size doubles while half the photo still reaches the screen size. E.g. a 4000x3000
     * photo on a 1080-wide, 1920-high screen: halves are 2000 and 1500, and 2000 ≥ 1080 sets the
     * divisor to 2. Then 1000 and 750 are both below, so the photo decodes at inSampleSize 2. A
     * null path leaves the current image.
     */
    @Override
    public void setImage(String imagePath) {

        if (imagePath != null) {
            int targetHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            int targetWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bmOptions);

            int photoHeight = bmOptions.outHeight;
            int photoWidth = bmOptions.outWidth;

            int divisor = 1;

            if (photoHeight > targetHeight || photoWidth > targetWidth) {

                final int halfPhotoHeight = photoHeight / 2;
                final int halfPhotoWidth = photoWidth / 2;

                while ((halfPhotoHeight / divisor) >= targetHeight
                        || (halfPhotoWidth / divisor) >= targetWidth) {
                    divisor *= 2;
                }
            }

            if (divisor != 1) {
                bmOptions.inSampleSize = divisor;
            }

            bmOptions.inJustDecodeBounds = false;
            setImageBitmap(BitmapFactory.decodeFile(imagePath, bmOptions));

        }

    }

    /**
     * Each image-matrix change, including those from pan and zoom, is recorded in the transformer.
     * The overlay is then erased and the stored strokes re-projected, keeping them pinned to the
     * image. The transformer must exist.
     */
    @Override
    public void setImageMatrix(Matrix matrix) {
        transformer.setMatrix(matrix);
        super.setImageMatrix(transformer.getMatrix());
        clearCanvas();
        redrawPaths();
    }

    public void setPresenter(ImageAnnotationContract.ImageViewPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Drawing listener that clamps each point to the image's on-screen bounds and forwards down,
     * move and up to the presenter. It consumes every event; other actions are ignored.
     */
    class DrawableOnTouchListener implements View.OnTouchListener {
        private DrawableOnTouchListener() {}

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = clampX(event.getX());
            float y = clampY(event.getY());

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    presenter.onTouchDown(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    presenter.onTouchMove(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    presenter.onTouchUp();
                    invalidate();
                    break;
            }
            return true;
        }
    }

    /**
     * Pan and pinch-zoom listener. mode is 0 when idle, 1 while dragging and 2 while zooming. Each
     * move is applied to savedMatrix, the matrix captured when the gesture began, so offsets do
     * not accumulate.
     */
    class ZoomableOnTouchListener implements View.OnTouchListener {
        int mode = 0;
        PointF startPoint = new PointF();
        PointF midPoint = new PointF();
        float oldDistance = 1f;
        /**
         * This is the transformer's own matrix object, not a copy, until the first event replaces
         * it with the result of computeMatrix.
         */
        Matrix currentMatrix = transformer.getMatrix();
        Matrix savedMatrix = new Matrix(currentMatrix);

        public ZoomableOnTouchListener() {}

        /**
         * Ends the gesture and stores the matrix in the transformer, which keeps its own copy.
         */
        private void reset() {
            mode = 0;
            transformer.setMatrix(currentMatrix);
        }

        private void midPoint(PointF point, MotionEvent event) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }

        /**
         * Drag translates by the total finger offset. Zoom scales about the initial midpoint by
         * the ratio of current to initial spacing, e.g. 100 px growing to 150 px gives 1.5. A
         * spacing of 5 px or less is ignored, to avoid huge ratios.
         */
        private void move(MotionEvent event) {
            if (mode == 1) {
                currentMatrix.set(savedMatrix);
                float dx = event.getX() - startPoint.x;
                float dy = event.getY() - startPoint.y;
                currentMatrix.postTranslate(dx, dy);
            } else if (mode == 2) {
                float newDistance = spacing(event);
                if (newDistance > 5f) {
                    currentMatrix.set(savedMatrix);
                    float scale = newDistance / oldDistance;
                    currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                }
            }
        }

        private void startDrag(MotionEvent event) {
            savedMatrix.set(currentMatrix);
            startPoint.set(event.getX(), event.getY());
            mode = 1;
        }

        /**
         * Zoom starts only when the fingers are more than 5 px apart, since that spacing becomes
         * the divisor in move.
         */
        private void startZoom(MotionEvent event) {
            oldDistance = spacing(event);
            if (oldDistance > 5f) {
                savedMatrix.set(currentMatrix);
                midPoint(midPoint, event);
                mode = 2;
            }
        }

        /**
         * Distance between the first two pointers; valid only when the event carries at least two.
         */
        private float spacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * Forces the matrix scale type so the image matrix is honoured. It updates the matrix for
         * the gesture, bounds it with computeMatrix and applies it, which also redraws the
         * strokes.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView view = (ImageView) v;
            view.setScaleType(ImageView.ScaleType.MATRIX);

            // Masking strips the pointer-index bits, so second-finger down and up events match
            // their cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    startDrag(event);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startZoom(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    move(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    reset();
                    break;
            }
            currentMatrix = transformer.computeMatrix(view, currentMatrix);
            view.setImageMatrix(currentMatrix);
            return true;
        }
    }

    /**
     * Holds the current image matrix and its limits. minScale fits the whole picture in the view,
     * and maxScale is three times the scale that fills the other axis. centerOffset is the
     * translation that centres the picture at minScale.
     */
    class ImageViewTransformer {
        float minScale, maxScale;
        PointF centerOffset;
        private Matrix matrix = new Matrix();

        /**
         * Fits the picture and centres it along the spare axis. E.g. a 2000x1000 picture in a
         * 1080-wide, 1920-high view: 1920/1080 is not below 1000/2000, so width limits. That gives
         * minScale 1080/2000 = 0.54, maxScale 3*1920/1000 = 5.76, and a y offset of 960 - 540/2 =
         * 690.
         */
        public ImageViewTransformer(ImageView imgView) {

            final float viewHeight = imgView.getMeasuredHeight();
            final float viewWidth = imgView.getMeasuredWidth();
            final float pictureHeight = getDrawable().getIntrinsicHeight();
            final float pictureWidth = getDrawable().getIntrinsicWidth();

            if ((viewHeight / viewWidth) < (pictureHeight / pictureWidth)) {
                minScale = (float) viewHeight / pictureHeight;
                maxScale = 3 * viewWidth / pictureWidth;
                matrix.postScale(minScale, minScale);
                centerOffset = new PointF((viewWidth / 2) - (minScale * pictureWidth) / 2, 0);
                matrix.postTranslate((viewWidth / 2) - (minScale * pictureWidth) / 2, 0);

            } else {
                minScale = (float) viewWidth / pictureWidth;
                maxScale = 3 * viewHeight / pictureHeight;
                matrix.postScale(minScale, minScale);
                centerOffset = new PointF(0, (viewHeight / 2) - (minScale * pictureHeight) / 2);
                matrix.postTranslate(0, (viewHeight / 2) - (pictureHeight * minScale) / 2);
            }
        }

        /**
         * Index 0 of the row-major values is the x scale, and index 4, read by scaleY, is the y
         * scale, when the matrix has no rotation or skew.
         */
        private float scaleX(Matrix m) {
            float[] matrixValues = new float[9];
            m.getValues(matrixValues);
            return matrixValues[0];
        }

        private float scaleY(Matrix m) {
            float[] matrixValues = new float[9];
            m.getValues(matrixValues);
            return matrixValues[4];
        }

        /**
         * Returns the live object; changing it changes the transformer's state.
         */
        public Matrix getMatrix() {
            return matrix;
        }

        /**
         * Returns a new matrix bounded from m, leaving m untouched; values 0 and 4 are scale, 2
         * and 5 translation. A picture smaller than the view on both axes snaps back to minScale
         * and the centred offset. A picture smaller on one axis only is centred on that axis. One
         * larger than three view sizes on both axes is capped at maxScale, with its translation
         * scaled by the same ratio.
         */
        public Matrix computeMatrix(ImageView imgView, Matrix m) {
            Matrix temp = new Matrix();
            float[] matrixValues = new float[9];
            m.getValues(matrixValues);
            float pictureWidth = imgView.getDrawable().getIntrinsicWidth();
            float pictureHeight = imgView.getDrawable().getIntrinsicHeight();

            float scaleH = matrixValues[0];
            float scaleV = matrixValues[4];

            float pictureWidthAtScale = pictureWidth * scaleH;
            float pictureHeightAtScale = pictureHeight * scaleV;
            float screenWidth = imgView.getWidth();
            float screenHeight = imgView.getHeight();

            if (pictureWidthAtScale < screenWidth && pictureHeightAtScale < screenHeight) {
                matrixValues[0] = minScale;
                matrixValues[4] = minScale;
                matrixValues[2] = (float) centerOffset.x;
                matrixValues[5] = (float) centerOffset.y;


            } else if (pictureHeightAtScale < screenHeight && pictureWidthAtScale >= screenWidth) {
                matrixValues[5] = (screenHeight / 2) - ((imgView.getDrawable().getIntrinsicHeight() * matrixValues[4]) / 2);
            } else if (pictureWidthAtScale < screenWidth && pictureHeightAtScale >= screenHeight) {
                matrixValues[2] = (screenWidth / 2) - ((imgView.getDrawable().getIntrinsicWidth() * matrixValues[0]) / 2);
            } else if (pictureWidthAtScale > 3 * screenWidth && pictureHeightAtScale > 3 * screenHeight) {
                matrixValues[2] = matrixValues[2] * maxScale / matrixValues[0];
                matrixValues[5] = matrixValues[5] * maxScale / matrixValues[4];
                matrixValues[0] = maxScale;
                matrixValues[4] = maxScale;
                pictureWidth = imgView.getDrawable().getIntrinsicWidth();
                pictureHeight = imgView.getDrawable().getIntrinsicHeight();
                pictureWidthAtScale = pictureWidth * matrixValues[0];
                pictureHeightAtScale = pictureHeight * matrixValues[4];
            }


            // Pins each axis so an oversized picture leaves no gap. E.g. a 2000 px scaled width in
            // a 1080 px view at tx -1000 ends at 1000 < 1080, so tx becomes 1080 - 2000 = -920. At
            // tx 50 it overflows right with its left edge past 0 (drawable bounds at 0), so tx
            // becomes 0.
            if (matrixValues[2] < 0 && (matrixValues[2] + pictureWidthAtScale < screenWidth)) {

                matrixValues[2] = screenWidth - pictureWidthAtScale;
            } else if (pictureWidthAtScale + matrixValues[2] > screenWidth && imgView.getDrawable().getBounds().left + matrixValues[2] > 0) {

                matrixValues[2] = 0;
            }

            if (matrixValues[5] < 0 && (matrixValues[5] + pictureHeightAtScale < screenHeight)) {
                matrixValues[5] = screenHeight - pictureHeightAtScale;
            } else if (pictureHeightAtScale + matrixValues[5] > screenHeight && imgView.getDrawable().getBounds().top + matrixValues[5] > 0) {

                matrixValues[5] = 0;
            }


            temp.setValues(matrixValues);
            return temp;
        }

        /**
         * Stores a copy, so later edits to m do not reach the transformer.
         */
        public void setMatrix(Matrix m) {
            matrix = new Matrix(m);
        }

        /**
         * Recomputes minScale, maxScale and centerOffset for the current view size as the
         * constructor does, but keeps the existing matrix and only re-bounds it.
         */
        public void updateBounds(ImageView imgView) {
            final float viewHeight = imgView.getMeasuredHeight();
            final float viewWidth = imgView.getMeasuredWidth();
            final float pictureHeight = getDrawable().getIntrinsicHeight();
            final float pictureWidth = getDrawable().getIntrinsicWidth();

            if ((viewHeight / viewWidth) < (pictureHeight / pictureWidth)) {
                minScale = (float) viewHeight / pictureHeight;
                maxScale = 3 * viewWidth / pictureWidth;
                centerOffset = new PointF((viewWidth / 2) - (minScale * pictureWidth) / 2, 0);

            } else {
                minScale = (float) viewWidth / pictureWidth;
                maxScale = 3 * viewHeight / pictureHeight;
                centerOffset = new PointF(0, (viewHeight / 2) - (minScale * pictureHeight) / 2);
            }
            matrix = computeMatrix(imgView, matrix);
        }

        /**
         * Maps view points back to image points by undoing translation, then scale, and ignores
         * any rotation or skew terms. E.g. scale 2 and translation 100: view x 300 maps to (300 -
         * 100) / 2 = 100.
         */
        public Matrix inverseMatrix() {
            Matrix m = new Matrix();
            float[] matrixValues = new float[9];
            matrix.getValues(matrixValues);
            m.postTranslate(0 - matrixValues[2], 0 - matrixValues[5]);
            m.postScale(1 / matrixValues[0], 1 / matrixValues[4]);
            return m;
        }

        /**
         * The min and max getters give the picture's on-screen extent, from the translation to the
         * translation plus intrinsic size times scale. E.g. tx 100, scale 0.5 and width 2000 give
         * 100 to 1100.
         */
        public float getMinX() {
            return getTranslateX();
        }

        public float getMaxX() {
            return getTranslateX() + (getDrawable().getIntrinsicWidth() * scaleX(matrix));
        }

        public float getMinY() {
            return getTranslateY();
        }

        public float getMaxY() {
            float scale = scaleY(matrix);
            return getTranslateY() + (getDrawable().getIntrinsicHeight() * scale);
        }

        public float getTranslateX() {
            float[] matrixValues = new float[9];
            matrix.getValues(matrixValues);
            return matrixValues[2];
        }

        public float getTranslateY() {
            float[] matrixValues = new float[9];
            matrix.getValues(matrixValues);
            return matrixValues[5];
        }
    }

    /**
     * Pairs a stored image-space path with a private copy of the paint in force when it was
     * finished.
     */
    class AnnotationPathHolder {
        private Path path;
        private Paint paint;

        public AnnotationPathHolder(Path path, Paint paint) {
            this.path = path;
            this.paint = new Paint(paint);
        }

        public Paint getPaint() {
            return paint;
        }

        public Path getPath() {
            return path;
        }
    }
}
