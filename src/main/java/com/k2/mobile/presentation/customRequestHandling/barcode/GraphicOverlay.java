package com.k2.mobile.presentation.customRequestHandling.barcode;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A view which renders a series of custom graphics to be overlayed on top of an associated preview.
 * The creator can add graphics objects and remove them, triggering the appropriate drawing and
 * invalidation within the view.<p/>
 *
 * Supports scaling and mirroring of the graphics relative to the preview's properties. The
 * idea is that detection items are expressed in terms of a preview size, but need to be scaled up
 * to the full view size, and also mirrored horizontally when the facing value is 1.<p/>
 *
 * Associated {@link Graphic} items should use the following methods to convert to view coordinates
 * for the graphics that are drawn:<p/>
 *
 * <ol>
 *     <li>
 *     {@link Graphic#scaleX(float)} and {@link Graphic#scaleY(float)} adjust the size of
 *     the supplied value from the preview scale to the view scale.
 *     </li>
 *     <li>
 *     {@link Graphic#translateX(float)} and {@link Graphic#translateY(float)} adjust the
 *     coordinate from the preview's coordinate system to the view coordinate system.
 *     </li>
 * </ol>
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    /**
     * Guards the graphics set, firstGraphic, the preview size and the facing. onDraw holds it for
     * the whole draw, so adding or removing graphics from another thread never interleaves with
     * drawing.
     */
    private final Object lock = new Object();
    private int previewWidth;
    /**
     * Stays 1.0 until onDraw sees a non-zero preview size. It is then recomputed on every draw, so
     * scaleX and scaleY only track the latest canvas size after a draw has run.
     */
    private float widthScaleFactor = 1.0f;
    private int previewHeight;
    private float heightScaleFactor = 1.0f;
    // A facing of 1 mirrors the x coordinates, see Graphic#translateX
    private int facing = 0;
    private final Set<T> graphics = new HashSet<>();

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay. Subclass
     * this and implement the {@link Graphic#draw(Canvas)} method to define the
     * graphics element. Add instances to the overlay using {@link GraphicOverlay#addGraphic(Graphic)}.
     */
    public static abstract class Graphic {
        private final GraphicOverlay overlay;

        /**
         * The constructor is package-private, so only subclasses in this package can create
         * graphics.
         */
        Graphic(final GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        /**
         * Draw the graphic on the supplied canvas. Drawing should use the following methods to
         * convert to view coordinates for the graphics that are drawn:
         * <ol>
         * <li>{@link Graphic#scaleX(float)} and {@link Graphic#scaleY(float)} adjust the size of the
         * supplied value from the preview scale to the view scale.</li>
         * <li>{@link Graphic#translateX(float)} and {@link Graphic#translateY(float)} adjust
         * the coordinate from the preview's coordinate system to the view coordinate system.</li>
         * </ol>
         *
         * @param canvas drawing canvas
         */
        public abstract void draw(final Canvas canvas);

        /**
         * Adjusts a horizontal value of the supplied value from the preview scale to the view
         * scale.
         */
        public float scaleX(final float horizontal) {
            return horizontal * this.overlay.widthScaleFactor;
        }

        /**
         * Adjusts a vertical value of the supplied value from the preview scale to the view scale.
         */
        public float scaleY(final float vertical) {
            return vertical * this.overlay.heightScaleFactor;
        }

        /**
         * Adjusts the x coordinate from the preview's coordinate system to the view coordinate
         * system.
         */
        float translateX(final float x) {
            // When mirrored, the scaled x is measured from the right edge. For example, with a
            // view width of 1080, a scale of 1.5 and x = 100, the result is 1080 - 150 = 930.
            return (this.overlay.facing == 1) ? this.overlay.getWidth() - this.scaleX(x) : this.scaleX(x);
        }

        /**
         * Adjusts the y coordinate from the preview's coordinate system to the view coordinate
         * system.
         */
        float translateY(final float y) {
            return this.scaleY(y);
        }

        /**
         * postInvalidate can be called off the UI thread, so a graphic may request a redraw from a
         * detector callback.
         */
        void invalidate() {
            this.overlay.postInvalidate();
        }
    }

    public GraphicOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes all graphics from the overlay.
     */
    public void clear() {
        synchronized (this.lock) {
            this.graphics.clear();
            this.firstGraphic = null;
        }
        // Invalidation is requested after the lock is released, so the next onDraw can take the
        // lock.
        this.postInvalidate();
    }

    /**
     * Sets the camera attributes for size and facing direction, which informs how to transform
     * image coordinates later.
     */
    public void setViewport(final int previewWidth, final int previewHeight, final int facing) {
        synchronized (this.lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        this.postInvalidate();
    }

    /**
     * Adds a graphic to the overlay; the first graphic added is remembered until it is removed.
     */
    public void addGraphic(final T graphic) {
        synchronized (this.lock) {
            this.graphics.add(graphic);
            // Only set when empty. Once the first graphic is removed, the next graphic added
            // becomes first, even if older graphics are still present.
            if (this.firstGraphic == null) {
                this.firstGraphic = graphic;
            }
        }
        this.postInvalidate();
    }

    /**
     * Removes a graphic from the overlay.
     */
    public void removeGraphic(final T graphic) {
        synchronized (this.lock) {
            this.graphics.remove(graphic);
            // Compared with equals, matching how the HashSet identifies the removed element.
            if (this.firstGraphic != null && this.firstGraphic.equals(graphic)) {
                this.firstGraphic = null;
            }
        }
        this.postInvalidate();
    }

    private T firstGraphic;

    public T getFirstGraphic() {
        synchronized (this.lock) {
            return this.firstGraphic;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        synchronized (this.lock) {
            // A zero preview size skips the division and keeps the previous factors. For example,
            // a 1080-wide canvas over a 720-wide preview gives 1.5.
            if (this.previewWidth != 0 && this.previewHeight != 0) {
                this.widthScaleFactor = (float) canvas.getWidth() / (float) this.previewWidth;
                this.heightScaleFactor = (float) canvas.getHeight() / (float) this.previewHeight;
            }

            // HashSet order is unspecified, so overlapping graphics have no fixed stacking order.
            for (final T graphic : this.graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
