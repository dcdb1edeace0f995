/*
 * Immutable value holding six float matrix values (named for scale, skew and translation along x
 * and y) together with a view size, a displayed image size and a full-resolution image size.
 * Everything is set once through the constructor and read back through getters. Nothing is derived
 * or validated, so zero or negative sizes are stored exactly as given. Two instances are equal
 * only when all twelve values match, and hashCode mixes the same twelve values, so instances work
 * as map keys and can be compared after a round trip.
 */
package se.zendeno.postcards.persistence.entity;

/**
 * Persisted transformation matrix values of a postcard image, together with the view and image sizes they apply to.
 */
public final class PersistedPostcardImageTransform {

    /**
     * The three size pairs are stored independently; nothing here relates the image sizes to each
     * other or to the view size.
     */
    private final int fullResolutionImageHeight;

    private final int fullResolutionImageWidth;

    private final int imageHeight;

    private final int imageWidth;

    private final float mscalex;

    private final float mscaley;

    private final float mskewx;

    private final float mskewy;

    private final float mtransx;

    private final float mtransy;

    private final int viewHeight;

    private final int viewWidth;

    /**
     * Arguments run row by row through the matrix (scalex, skewx, transx, then skewy, scaley,
     * transy), then each size pair width before height. This is not the field declaration order,
     * so positional callers must follow this signature.
     */
    public PersistedPostcardImageTransform(float mscalex,
                                    float mskewx,
                                    float mtransx,
                                    float mskewy,
                                    float mscaley,
                                    float mtransy,
                                    int viewWidth,
                                    int viewHeight,
                                    int imageWidth,
                                    int imageHeight,
                                    int fullResolutionImageWidth,
                                    int fullResolutionImageHeight) {
        this.mscalex = mscalex;
        this.mskewx = mskewx;
        this.mtransx = mtransx;
        this.mskewy = mskewy;
        this.mscaley = mscaley;
        this.mtransy = mtransy;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.fullResolutionImageWidth = fullResolutionImageWidth;
        this.fullResolutionImageHeight = fullResolutionImageHeight;
    }

    public final int getFullResolutionImageHeight() {
        return this.fullResolutionImageHeight;
    }

    public final int getFullResolutionImageWidth() {
        return this.fullResolutionImageWidth;
    }

    public final int getImageHeight() {
        return this.imageHeight;
    }

    public final int getImageWidth() {
        return this.imageWidth;
    }

    public final float getMscalex() {
        return this.mscalex;
    }

    public final float getMscaley() {
        return this.mscaley;
    }

    public final float getMskewx() {
        return this.mskewx;
    }

    public final float getMskewy() {
        return this.mskewy;
    }

    public final float getMtransx() {
        return this.mtransx;
    }

    public final float getMtransy() {
        return this.mtransy;
    }

    public final int getViewHeight() {
        return this.viewHeight;
    }

    public final int getViewWidth() {
        return this.viewWidth;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof PersistedPostcardImageTransform) {
            PersistedPostcardImageTransform that = (PersistedPostcardImageTransform)other;
            // Float.compare makes NaN equal to NaN and treats 0.0f and -0.0f as different, unlike
            // ==. This keeps equals consistent with Float.hashCode.
            if (Float.compare(this.mscalex, that.mscalex) == 0 && Float.compare(this.mskewx, that.mskewx) == 0 && Float.compare(
                    this.mtransx,
                    that.mtransx
            ) == 0 && Float.compare(this.mskewy, that.mskewy) == 0 && Float.compare(this.mscaley, that.mscaley) == 0
                    && Float.compare(
                    this.mtransy, that.mtransy
            ) == 0 && this.viewWidth == that.viewWidth && this.viewHeight == that.viewHeight && this.imageWidth
                    == that.imageWidth && this.imageHeight == that.imageHeight && this.fullResolutionImageWidth
                    == that.fullResolutionImageWidth && this.fullResolutionImageHeight == that.fullResolutionImageHeight
            ) {
                return true;
            }
        } else {
            return false;
        }

        // Reached when the other object is the same type but at least one of the twelve values
        // differs.
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the values with multiplier 31 in constructor argument order; int overflow simply
        // wraps. For example, with every value zero except fullResolutionImageHeight = 1 the hash
        // is 1, while with only fullResolutionImageWidth = 1 it is 31, so swapped sizes hash
        // differently.
        return ((((((((((Float.hashCode(this.mscalex) * 31 + Float.hashCode(this.mskewx)) * 31 + Float.hashCode(
                this.mtransx)) * 31 + Float.hashCode(this.mskewy)) * 31 + Float.hashCode(this.mscaley)) * 31 + Float.hashCode(
                this.mtransy)) * 31 + Integer.hashCode(this.viewWidth)) * 31 + Integer.hashCode(this.viewHeight)) * 31 + Integer.hashCode(
                this.imageWidth)) * 31 + Integer.hashCode(this.imageHeight)) * 31 + Integer.hashCode(this.fullResolutionImageWidth)) * 31 + Integer.hashCode(
                this.fullResolutionImageHeight);
    }

    @Override
    public String toString() {
        // Values appear in constructor argument order rather than field order.
        return "PersistedPostcardImageTransform(mscalex=" + this.mscalex + ", mskewx=" + this.mskewx + ", mtransx="
                + this.mtransx + ", mskewy=" + this.mskewy + ", mscaley=" + this.mscaley + ", mtransy=" + this.mtransy
                + ", viewWidth=" + this.viewWidth + ", viewHeight=" + this.viewHeight + ", imageWidth=" + this.imageWidth
                + ", imageHeight=" + this.imageHeight + ", fullResolutionImageWidth=" + this.fullResolutionImageWidth
                + ", fullResolutionImageHeight=" + this.fullResolutionImageHeight + ")";
    }

}
