/*
 * Reads rotation and scale from an Android Matrix value array, as filled by Matrix.getValues.
 */
package se.zendeno.postcards.text;

import android.graphics.Matrix;

import kotlin.jvm.internal.Intrinsics;

public final class MatrixUtils {

    /**
     * Returns radians via atan2(skewY, scaleX); for scale 2 rotated 90°, scaleX 0 and skewY 2 give
     * π/2.
     */
    public static final float getRotation(float[] matrixValues) {
        Intrinsics.checkNotNullParameter(matrixValues, "matrixValues");
        return (float) Math.atan2((double) matrixValues[Matrix.MSKEW_Y], (double) matrixValues[Matrix.MSCALE_X]);
    }

    /**
     * Length of the transformed x axis; the same 90° example gives sqrt(0 + 4) = 2. Assumes
     * uniform scale without shear.
     */
    public static final float getScale(float[] matrixValues) {
        Intrinsics.checkNotNullParameter(matrixValues, "matrixValues");
        return (float) Math.sqrt(square(matrixValues[Matrix.MSCALE_X]) + square(matrixValues[Matrix.MSKEW_Y]));
    }

    private static final float square(float value) {
        return value * value;
    }
}
