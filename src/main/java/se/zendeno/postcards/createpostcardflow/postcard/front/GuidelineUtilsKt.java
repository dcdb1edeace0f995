/*
 * Reads a Guideline's orientation straight from its ConstraintLayout layout params.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class GuidelineUtilsKt {
    /**
     * The guideline's orientation from its layout params: 0 horizontal, 1 vertical
     * (ConstraintLayout.LayoutParams.HORIZONTAL / VERTICAL).
     */
    public static final int getOrientation(Guideline guideline) {
        // Throws ClassCastException when the guideline's params aren't ConstraintLayout params.
        return ((ConstraintLayout.LayoutParams) guideline.getLayoutParams()).orientation;
    }
}
