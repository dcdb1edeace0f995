/*
 * Immutable value with data-class style equality, hashing and text form over the three frame
 * values.
 */
package se.zendeno.postcards.data;

/**
 * A frame drawn by the app around the image: border size, spacing and corner radius, each as a
 * fraction; all zero means no frame.
 */
public final class CustomFrame {
    private final float borderSize;
    private final float spacing;
    private final float cornerRadius;

    /**
     * No range is checked, so negative or NaN values are stored as given.
     */
    public CustomFrame(float borderSize, float spacing, float cornerRadius) {
        this.borderSize = borderSize;
        this.spacing = spacing;
        this.cornerRadius = cornerRadius;
    }

    public final float getBorderSize() {
        return this.borderSize;
    }

    public final float getSpacing() {
        return this.spacing;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            // Float.compare tells 0.0 from -0.0, so CustomFrame(-0f, 0f, 0f) does not equal
            // CustomFrame(0f, 0f, 0f); a no-frame check through equals needs positive zeros.
            if (object instanceof CustomFrame && Float.compare(this.borderSize, ((CustomFrame)object).borderSize) == 0 && Float.compare(this.spacing, ((CustomFrame)object).spacing) == 0 && Float.compare(this.cornerRadius, ((CustomFrame)object).cornerRadius) == 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three values with factor 31 in declaration order; the all-zero frame hashes to
        // 0.
        return (Float.hashCode(this.borderSize) * 31 + Float.hashCode(this.spacing)) * 31 + Float.hashCode(this.cornerRadius);
    }

    @Override
    public String toString() {
        return "CustomFrame(borderSize=" + this.borderSize + ", spacing=" + this.spacing + ", cornerRadius=" + this.cornerRadius + ")";
    }
}
