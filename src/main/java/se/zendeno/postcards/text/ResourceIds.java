/*
 * Exposes the default integer resource id for text code.
 */
package se.zendeno.postcards.text;

import se.brarafen.riktigavykort.R;

public final class ResourceIds {

    public static final int defaultResId = R.integer.default_resId;
}
