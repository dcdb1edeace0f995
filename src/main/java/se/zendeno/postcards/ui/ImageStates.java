/*
 * Supplies shared drawable state sets; the negated state_checked id in the unchecked set matches
 * only when that state is absent.
 */
package se.zendeno.postcards.ui;

public final class ImageStates {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private static final int[] UNCHECKED_STATE_SET = {-android.R.attr.state_checked};

    public static final int[] getCheckedStateSet() {
        return CHECKED_STATE_SET;
    }

    public static final int[] getUncheckedStateSet() {
        return UNCHECKED_STATE_SET;
    }
}
