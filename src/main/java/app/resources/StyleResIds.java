/*
 * Holds a single integer style resource identifier as a compile-time constant.
 */
package app.resources;

public final class StyleResIds {

    public static final int resId = 2131886751;
}
