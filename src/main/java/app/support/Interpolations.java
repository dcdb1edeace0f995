package app.support;

public final class Interpolations {
    /** Linearly interpolate between {@code start} and {@code stop} with {@code fraction} fraction between them */
    public static final float lerp(float start, float stop, float fraction) {
        return start + (stop - start) * fraction;
    }
}
