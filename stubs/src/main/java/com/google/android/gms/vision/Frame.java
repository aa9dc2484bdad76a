// Stand-in for Google Play services' vision Frame (com.google.android.gms.vision): the real one needs
// the Google Play services app. An image a Detector is given: a camera preview buffer.
package com.google.android.gms.vision;

import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

/** A camera preview image in a format whose first width * height bytes are the grey (Y) plane. */
public class Frame {

    private final byte[] imageData;
    private final int width;
    private final int height;

    private Frame(byte[] imageData, int width, int height) {
        this.imageData = imageData;
        this.width = width;
        this.height = height;
    }

    /** The grey (luminance) plane, width * height bytes, row after row. */
    public byte[] getGrayscaleImageData() {
        return imageData;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private byte[] imageData;
        private int width;
        private int height;

        /** Takes a copy of the data; the format is NV16, NV21 or YV12, as camera previews give. */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            if (format != ImageFormat.NV16 && format != ImageFormat.NV21 && format != ImageFormat.YV12) {
                throw new IllegalArgumentException("Unsupported image format: " + format);
            }
            if (width <= 0 || height <= 0 || data.remaining() < width * height) {
                throw new IllegalArgumentException("Image data smaller than " + width + "x" + height);
            }
            imageData = new byte[width * height];
            data.duplicate().get(imageData);
            this.width = width;
            this.height = height;
            return this;
        }

        public Frame build() {
            if (imageData == null) {
                throw new IllegalStateException("No image data set");
            }
            return new Frame(imageData, width, height);
        }
    }
}
