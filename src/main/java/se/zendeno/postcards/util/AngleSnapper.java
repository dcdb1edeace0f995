/*
 * Maps an angle in degrees to one of 0, ±90, ±180 or ±270 after reducing it with the % operator,
 * whose result keeps the sign of the input.
 */
package se.zendeno.postcards.util;

public final class AngleSnapper {

    // Snaps an angle to the nearest multiple of 90 degrees, keeping its sign
    public static final float snapToRightAngle(float angle) {
        float angleMod = angle % 360;
        // Ranges are tested in order, so a shared bound goes to the earlier branch: 45 gives 90,
        // and 135 gives 90 rather than 180.
        if (angleMod >= 45.0f && angleMod <= 135.0f) {
            return 90.0f;
        }
        if (angleMod >= -135.0f && angleMod <= -45.0f) {
            return -90.0f;
        }
        if (angleMod >= 135.0f && angleMod <= 225.0f) {
            return 180.0f;
        }
        if (angleMod >= -225.0f && angleMod <= -135.0f) {
            return -180.0f;
        }
        if (angleMod >= 225.0f && angleMod <= 315.0f) {
            return 270.0f;
        }
        if (angleMod >= -315.0f && angleMod <= -225.0f) {
            return -270.0f;
        }
        // Anything within 45 of zero ends here, as does anything above 315 or below -315, and NaN;
        // e.g. 400 reduces to 40 and returns 0.
        return 0.0f;
    }
}
