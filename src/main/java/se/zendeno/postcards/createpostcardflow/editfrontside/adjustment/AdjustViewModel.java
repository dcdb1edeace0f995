/*
 * Immutable value holding a zoom level, a relative zoom level and a rotation in degrees, with
 * value equality over all three floats, so two instances built from the same numbers compare and
 * hash alike.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

public final class AdjustViewModel {
    private final float currentZoomLevel;
    private final float zoomLevelRelative;
    private final float rotationDegrees;

    public AdjustViewModel(float currentZoomLevel, float zoomLevelRelative, float rotationDegrees) {
        this.currentZoomLevel = currentZoomLevel;
        this.zoomLevelRelative = zoomLevelRelative;
        this.rotationDegrees = rotationDegrees;
    }

    public final float getCurrentZoomLevel() {
        return this.currentZoomLevel;
    }

    public final float getRotationDegrees() {
        return this.rotationDegrees;
    }

    public final float getZoomLevelRelative() {
        return this.zoomLevelRelative;
    }

    /**
     * Equality uses Float.compare rather than ==, so NaN equals NaN and 0.0f differs from -0.0f;
     * for example, (0.0f, 1f, 90f) and (-0.0f, 1f, 90f) are not equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AdjustViewModel) {
                AdjustViewModel other = (AdjustViewModel)object;
                if (Float.compare(this.currentZoomLevel, other.currentZoomLevel) == 0 && Float.compare(this.zoomLevelRelative, other.zoomLevelRelative) == 0 && Float.compare(this.rotationDegrees, other.rotationDegrees) == 0) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the three float hashes as (a*31 + b)*31 + c, which stays consistent with equals
     * because Float.hashCode agrees with Float.compare.
     */
    @Override
    public int hashCode() {
        return (Float.hashCode(this.currentZoomLevel) * 31 + Float.hashCode(this.zoomLevelRelative)) * 31 + Float.hashCode(this.rotationDegrees);
    }

    @Override
    public String toString() {
        return "AdjustViewModel(currentZoomLevel=" + this.currentZoomLevel + ", zoomLevelRelative=" + this.zoomLevelRelative + ", rotationDegrees=" + this.rotationDegrees + ")";
    }
}
