/*
 * Holds the one Matrix that maps a postcard image onto its view and keeps the image covering the
 * view. setViewSize and setContent record sizes. When a size changes, they either cover-fit and
 * center the image or rescale a saved ImageTransform. zoom, pan and rotate apply gestures to the
 * matrix. Every change ends in constrainToBounds, which scales up about the shared center pivot
 * and shifts the image until the view's rotated box lies inside it.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview;

import android.graphics.Matrix;
import android.graphics.PointF;

import app.support.FloatEquality;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.text.MatrixUtils;

/**
 * This matrix is the canonical state for the matrix transform used to position an image on a postcard.
 */
public final class PostcardImageMatrix {
    private final PointF center = new PointF();
    private final Matrix matrix = new Matrix();
    /**
     * Scratch buffer reused by each matrix read; snapshot allocates its own array because that
     * array goes into an ImageTransform.
     */
    private final float[] matrixValues = new float[9];

    private int viewWidth; // The width of the front view on which the image is displayed
    private int viewHeight; // The height of the front view on which the image is displayed

    private int imageWidth; // The width of the displayed image
    private int imageHeight; // The height of the displayed image

    private int contentOffsetX;
    private int contentOffsetY;

    /**
     * Saved transform for the next refit; null means cover-fit and center instead.
     */
    private ImageTransform postcardData;

    public final ImageTransform snapshot() {
        float[] values = new float[9];
        matrix.getValues(values);
        return new ImageTransform(
            values,
            viewWidth,
            viewHeight,
            imageWidth,
            imageHeight,
            contentOffsetX,
            contentOffsetY
        );
    }

    public final float getRotation() {
        matrix.getValues(matrixValues);
        return MatrixUtils.getRotation(matrixValues) * 180 / (float) Math.PI;
    }

    public final float getScale() {
        matrix.getValues(matrixValues);

        return MatrixUtils.getScale(matrixValues);
    }

    /**
     * For offsets of 400×300 and a 200×300 view, this gives min(2, 1) × 2 = 2.
     */
    public final float getMaxScale() {
        float xScale = contentOffsetX / (float) viewWidth;
        float yScale = contentOffsetY / (float) viewHeight;

        return Math.min(xScale, yScale) * 2;
    }

    public final float getMinScale() {
        matrix.getValues(matrixValues);
        return minScale(MatrixUtils.getRotation(matrixValues), 1);
    }

    /**
     * Returns the factor by which the image, already at the given scale, must grow to cover the
     * view's bounding box at this rotation; 1 or less means it already covers. A 100×50 view over
     * a 200×200 image at scale 1 and rotation 0 gives max(0.5, 0.25) = 0.5.
     */
    private float minScale(float rotation, float scale) {
        float cosTheta = Math.abs((float) Math.cos(-rotation));
        float sinTheta = Math.abs((float) Math.sin(-rotation));

        float boundingWidth = viewWidth * cosTheta + viewHeight * sinTheta;
        float boundingHeight = viewWidth * sinTheta + viewHeight * cosTheta;

        return Math.max(
            boundingWidth / (scale * imageWidth),
            boundingHeight / (scale * imageHeight)
        );
    }

    /**
     * The identity matrix counts as not ready, since fitCenter leaves the matrix reset when sizes
     * are missing.
     */
    public final boolean isReady() {
        return (
            !matrix.isIdentity() &&
            viewWidth != 0 &&
            viewHeight != 0 &&
            imageWidth != 0 &&
            imageHeight != 0
        );
    }

    public final Matrix setContent(
        int imageWidth,
        int imageHeight,
        int contentOffsetX,
        int contentOffsetY,
        ImageTransform postcardData
    ) {
        // The change is checked before the fields are overwritten, so repeating the same input
        // keeps gesture edits instead of refitting.
        boolean updateNeeded = (
            this.imageWidth != imageWidth ||
            this.imageHeight != imageHeight ||
            !Intrinsics.areEqual(this.postcardData, postcardData) ||
            this.contentOffsetX != contentOffsetX ||
            this.contentOffsetY != contentOffsetY
        );

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.contentOffsetX = contentOffsetX;
        this.contentOffsetY = contentOffsetY;
        this.postcardData = postcardData;

        if (updateNeeded) {
            updateFitMatrix();
        }

        // The live matrix is returned, so callers also see later gesture changes.
        return matrix;
    }

    public final Matrix setViewSize(int viewWidth, int viewHeight) {
        boolean updateNeeded = this.viewWidth != viewWidth || this.viewHeight != viewHeight;

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        if (updateNeeded) {
            updateFitMatrix();
        }

        return matrix;
    }

    private void updateFitMatrix() {
        // Make sure we know the size of both the view and the image we're displaying
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth == 0 || viewHeight == 0) return;

        ImageTransform data = postcardData;

        if (data == null) {
            fitCenter();
            return;
        }

        // Copy the matrix from the canonical data
        matrix.setValues(data.getMatrix());

        // Compute the zoom needed to fit the new image
        float xZoom = Math.min(imageWidth / (float) data.getImageWidth(), imageHeight / (float) data.getImageHeight());
        // Each ratio is new size over saved size, taking the smaller of the width and height
        // ratios.
        float yZoom = Math.min(viewWidth / (float) data.getViewWidth(), viewHeight / (float) data.getViewHeight());

        // We always snap and fit any transform update to the center of the view
        center.x = viewWidth / 2f;
        center.y = viewHeight / 2f;

        // Counter the change of project size before scaling to fit the view, then scale to fit the view
        matrix.preScale(1f / xZoom, 1f / xZoom);
        // preScale works in image space, so a saved 1000-pixel image replaced by a 500-pixel one
        // (xZoom 0.5) maps each new pixel twice as large. postScale then grows the result by the
        // view's change in size.
        matrix.postScale(yZoom, yZoom);

        // Make sure we're constrained inside the project
        constrainToBounds();
    }

    public final Matrix zoom(float amount, float focusX, float focusY) {
        if (FloatEquality.nearlyEqual(amount, 1f)) return matrix;

        center.set(focusX, focusY);

        float currentScale = getScale();
        float maxScale = getMaxScale();

        // At scale 1.5 with a max of 2, an amount of 2 becomes 2/1.5 ≈ 1.33. Scales that are too
        // small are raised later by constrainToBounds.
        if (currentScale * amount > maxScale) {
            // Limit to maxZoom
            amount = maxScale / currentScale;
        }

        matrix.postScale(amount, amount, focusX, focusY);

        constrainToBounds();

        return matrix;
    }

    public final Matrix pan(float dx, float dy) {
        if (FloatEquality.nearlyEqual(dx, 0f) && FloatEquality.nearlyEqual(dy, 0f)) return matrix;

        // Translating first and then constraining makes a drag past an image edge stop at that
        // edge.
        matrix.postTranslate(dx, dy);
        constrainToBounds();

        return matrix;
    }

    public final Matrix rotate(float rotation, float px, float py) {
        // Android Matrix rotates in degrees. The pivot also becomes the center for any scale-up
        // that a larger rotated view box may need.
        matrix.postRotate(rotation, px, py);

        center.set(px, py);

        constrainToBounds();

        return matrix;
    }

    private void fitCenter() {
        matrix.reset();

        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }

        float fitScale;
        float translateX = 0;
        float translateY = 0;

        // Cross-multiplying compares aspect ratios: a wider image is scaled to the view height and
        // centered horizontally, so it covers the view. A 400×200 image in a 100×100 view gets
        // fitScale 0.5 and translateX −50.
        if (imageWidth * viewHeight > viewWidth * imageHeight) {
            fitScale = (float) viewHeight / (float) imageHeight;
            translateX = 0.5f * (viewWidth - (fitScale * imageWidth));
        } else {
            fitScale = (float) viewWidth / (float) imageWidth;
            translateY = 0.5f * (viewHeight - (fitScale * imageHeight));
        }

        if (FloatEquality.nearlyEqual(fitScale, 0f)) {
            matrix.reset();
            return;
        }

        // Set view size to bounds of view, and center
        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate(translateX, translateY);

        constrainToBounds();
    }

    private void constrainToBounds() {
        matrix.getValues(matrixValues);

        float scale = MatrixUtils.getScale(matrixValues);
        float rotationInRad = MatrixUtils.getRotation(matrixValues);
        // minScale is relative to the current scale, so constrainedZoom is the absolute scale
        // after the smallest raise that covers the view.
        float minScale = minScale(rotationInRad, scale);

        // Make sure scale is not smaller than min
        float constrainedZoom = Math.max(minScale, 1) * scale;
        float scaleDiff = constrainedZoom / scale;

        if (!FloatEquality.nearlyEqual(scaleDiff, 1f)) {
            matrix.postScale(scaleDiff, scaleDiff, center.x, center.y);
            matrix.getValues(matrixValues);
        }

        float tx = -matrixValues[Matrix.MTRANS_X] + (viewWidth / 2f);
        float ty = -matrixValues[Matrix.MTRANS_Y] + (viewHeight / 2f);

        // This is the view center rotated back into the scaled, unrotated image's axes, where the
        // image spans 0..maxWidth by 0..maxHeight.
        float txr = tx * (float) Math.cos(-rotationInRad) - ty * (float) Math.sin(-rotationInRad);
        float tyr = tx * (float) Math.sin(-rotationInRad) + ty * (float) Math.cos(-rotationInRad);

        float boundingWidth = viewWidth * Math.abs((float) Math.cos(-rotationInRad)) + viewHeight * Math.abs((float) Math.sin(-rotationInRad));
        float boundingHeight = viewWidth * Math.abs((float) Math.sin(-rotationInRad)) + viewHeight * Math.abs((float) Math.cos(-rotationInRad));

        float visibleLeft = txr - boundingWidth / 2f;
        float visibleTop = tyr - boundingHeight / 2f;
        float visibleRight = visibleLeft + boundingWidth;
        float visibleBottom = visibleTop + boundingHeight;

        float xDiff = 0;
        float yDiff = 0;

        float maxWidth = constrainedZoom * imageWidth;
        float maxHeight = constrainedZoom * imageHeight;

        // Only one side is corrected per axis; if the view box is larger than the image, the left
        // or top edge wins.
        if (visibleLeft < 0) {
            xDiff = visibleLeft;
        } else if (visibleRight > maxWidth) {
            xDiff = visibleRight - maxWidth;
        }

        if (visibleTop < 0) {
            yDiff = visibleTop;
        } else if (visibleBottom > maxHeight) {
            yDiff = visibleBottom - maxHeight;
        }

        float xTranslate = txr + xDiff;
        float yTranslate = tyr + yDiff;

        float xTranslateRotated = xTranslate * (float) Math.cos(rotationInRad) - yTranslate * (float) Math.sin(rotationInRad);
        float yTranslateRotated = xTranslate * (float) Math.sin(rotationInRad) + yTranslate * (float) Math.cos(rotationInRad);

        // Rotating the corrected center back and subtracting tx leaves just the overshoot. With no
        // rotation and the image's left edge at x=10, visibleLeft is −10 and the image moves left
        // by 10.
        float finalTranslateX = xTranslateRotated - tx;
        float finalTranslateY = yTranslateRotated - ty;

        if (
            !FloatEquality.nearlyEqual(finalTranslateX, 0.0f) ||
            !FloatEquality.nearlyEqual(finalTranslateY, 0.0f)
        ) {
            matrix.postTranslate(finalTranslateX, finalTranslateY);
        }
    }
}
