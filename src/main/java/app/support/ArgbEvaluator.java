/*
 * Blends two packed ARGB colours channel by channel for property animations, through one shared
 * instance.
 */
package app.support;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator implements TypeEvaluator {

    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    private ArgbEvaluator() {
    }

    public Integer evaluateArgb(float fraction, int startValue, int endValue) {
        return interpolateArgb(fraction, startValue, endValue);
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Boxed start and end values must be Numbers, such as the Integer colours an animator
        // passes in.
        return evaluateArgb(fraction, ((Number) startValue).intValue(), ((Number) endValue).intValue());
    }

    public static final int interpolateArgb(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 255;
        int startR = (startValue >> 16) & 255;
        int startG = (startValue >> 8) & 255;
        int startB = startValue & 255;
        int endA = (endValue >> 24) & 255;
        int endR = (endValue >> 16) & 255;
        int endG = (endValue >> 8) & 255;
        int endB = endValue & 255;
        // Each channel is start + (int)((end - start) * fraction), truncated toward zero; e.g.
        // alpha 0 to 255 at 0.5 gives 127, and the four bytes are then shifted back into place and
        // combined.
        return (startA + ((int) (((float) (endA - startA)) * fraction)) << 24) | (startR + ((int) (((float) (endR - startR)) * fraction)) << 16) | (startG + ((int) (((float) (endG - startG)) * fraction)) << 8) | (startB + ((int) (((float) (endB - startB)) * fraction)));
    }
}
