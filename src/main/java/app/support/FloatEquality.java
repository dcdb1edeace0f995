/*
 * Compares two floats by absolute difference, using a tolerance of 1e-6 or one given by the
 * caller.
 */
package app.support;

public final class FloatEquality {
    public static final boolean nearlyEqual(float lhs, float rhs) {
        return nearlyEqualWithin(lhs, rhs, 1e-6f);
    }

    public static final boolean nearlyEqualWithin(float lhs, float rhs, float epsilon) {
        return Math.abs(rhs - lhs) <= epsilon;
    }
}
