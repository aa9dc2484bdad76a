/*
 * Draws one detected barcode's bounding box as an outlined rectangle on a GraphicOverlay. The
 * tracker pushes each new detection in through updateBarcode, which stores it and invalidates the
 * overlay so that draw runs with the latest box.
 */
package com.k2.mobile.presentation.customRequestHandling.barcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

public class BarcodeGraphic extends GraphicOverlay.Graphic
{
    private final Paint strokePaint;
    private volatile Barcode barcode;
    private final int[] colors = {Color.BLUE, Color.CYAN, Color.GREEN};
    /**
     * Static, so the color cycles across all graphics: the first one created gets CYAN, the next
     * GREEN, then BLUE, and so on.
     */
    private static int colorIndex = 0;

    BarcodeGraphic(GraphicOverlay overlay)
    {
        super(overlay);

        colorIndex = (colorIndex + 1) % colors.length;
        final int selectedColor = colors[colorIndex];

        strokePaint = new Paint();
        strokePaint.setColor(selectedColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4.0f);

        final Paint textPaint = new Paint();
        textPaint.setColor(selectedColor);
        textPaint.setTextSize(36.0f);
    }

    void updateBarcode(Barcode barcode)
    {
        this.barcode = barcode;
        invalidate();

    }

    @Override
    public void draw(Canvas canvas)
    {
        // Copied to a local so that the null check and the drawing use the same barcode even if
        // updateBarcode replaces it in the meantime.
        Barcode barcode = this.barcode;
        if(barcode == null)
        {
            return;
        }

        RectF rect = new RectF(barcode.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, strokePaint);
    }
}
