/*
 * Holds a photo placement matrix together with view, image and frame sizes. It compares by value
 * over all seven fields and prints the matrix as scale, rotation and translation through
 * MatrixUtils.
 */
package se.zendeno.postcards.data;

import java.util.Arrays;

import se.zendeno.postcards.text.MatrixUtils;

/**
 * Position, rotation and scale of a photo as a matrix, together with the sizes
 * of the view, the image and the frame.
 */
public final class ImageTransform {
    /**
     * The array is stored and returned as the same object, not a copy, so a caller that changes
     * the array also changes this object and its equals and hashCode results.
     */
    private final float[] matrix;
    private final int viewWidth;
    private final int viewHeight;
    private final int imageWidth;
    private final int imageHeight;
    private final int frameWidth;
    private final int frameHeight;

    public ImageTransform(float[] transform, int viewWidth, int viewHeight, int imageWidth, int imageHeight, int frameWidth, int frameHeight) {
        this.matrix = transform;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public final int getFrameHeight() {
        return frameHeight;
    }

    public final int getFrameWidth() {
        return frameWidth;
    }

    public final int getImageHeight() {
        return imageHeight;
    }

    public final int getImageWidth() {
        return imageWidth;
    }

    public final float[] getMatrix() {
        return matrix;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ImageTransform)) {
            return false;
        } else {
            float[] ownMatrix = this.matrix;
            ImageTransform that = (ImageTransform)obj;
            // Arrays.equals compares the matrices element by element, so two transforms built from
            // separate arrays with the same values are equal.
            return !Arrays.equals(ownMatrix, that.matrix) ? false : this.viewWidth == that.viewWidth && this.viewHeight == that.viewHeight && this.imageWidth == that.imageWidth && this.imageHeight == that.imageHeight && this.frameWidth == that.frameWidth && this.frameHeight == that.frameHeight;
        }
    }

    public final int getViewHeight() {
        return viewHeight;
    }

    public final int getViewWidth() {
        return viewWidth;
    }

    @Override
    public int hashCode() {
        // Each size field adds 13 times its value, so swapping view width and height gives the
        // same hash; equals still tells the two apart.
        return Arrays.hashCode(this.matrix) * 13 + 51 + this.viewWidth * 13 + this.viewHeight * 13 + this.imageWidth * 13 + this.imageHeight * 13 + this.frameWidth * 13 + this.frameHeight * 13;
    }

    @Override
    public String toString() {
        String text = "ImageTransform{s: %.3fx, r: %.1f°, t: (%.1f, %.1f); v: %d x %d, i: %d x %d, f: %d x %d}";
        // Rotation is converted from radians to degrees by 180 / π, and matrix elements 2 and 5
        // are shown as the translation, so the matrix needs at least six elements.
        Object[] args = new Object[]{MatrixUtils.getScale(this.matrix), 180.0F * MatrixUtils.getRotation(this.matrix) / 3.1415927F, this.matrix[2], this.matrix[5], this.viewWidth, this.viewHeight, this.imageWidth, this.imageHeight, this.frameWidth, this.frameHeight};
        // String.format uses the default locale, so decimals may print with a comma.
        text = String.format(text, Arrays.copyOf(args, args.length));
        return text;
    }

}
