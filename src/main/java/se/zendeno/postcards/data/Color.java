/*
 * Immutable value with data-class style equality, hashing and text form over all four fields.
 */
package se.zendeno.postcards.data;

/**
 * Circle of one colour: centre (cx, cy), radius, and an int colour value.
 */
public final class Color {
    private final float cx;
    private final float cy;
    private final float radius;
    private final int color;

    /**
     * Takes any floats, negative and NaN included; no range is checked.
     */
    public Color(float cx, float cy, float radius, int color) {
        this.cx = cx;
        this.cy = cy;
        this.radius = radius;
        this.color = color;
    }

    public final int getColor() {
        return this.color;
    }

    public final float getCx() {
        return this.cx;
    }

    public final float getCy() {
        return this.cy;
    }

    public final float getRadius() {
        return this.radius;
    }

    @Override
    public boolean equals(Object object) {
        // The same instance returns true before any field is compared.
        if (this != object) {
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
            // equals consistent with Float.hashCode.
            if (object instanceof Color && Float.compare(this.cx, ((Color)object).cx) == 0 && Float.compare(this.cy, ((Color)object).cy) == 0 && Float.compare(this.radius, ((Color)object).radius) == 0 && this.color == ((Color)object).color) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with factor 31; Float.hashCode(0f) is 0, so
        // Color(0f, 0f, 0f, 5) hashes to 5.
        return ((Float.hashCode(this.cx) * 31 + Float.hashCode(this.cy)) * 31 + Float.hashCode(this.radius)) * 31 + Integer.hashCode(this.color);
    }

    @Override
    public String toString() {
        return "Color(cx=" + this.cx + ", cy=" + this.cy + ", radius=" + this.radius + ", color=" + this.color + ")";
    }
}
