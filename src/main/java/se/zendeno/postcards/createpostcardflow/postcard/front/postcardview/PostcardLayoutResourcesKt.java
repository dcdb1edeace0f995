/*
 * Maps each PostcardLayout variant to the Android layout resource that draws it. One is matched by
 * equality with its singleton and the other variants by type. Two and ThreeRow pick a vertical or
 * horizontal layout from their divider orientation, and ThreeSplit picks one of four layouts from
 * its primary divider rotation. Every Four uses the same layout.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.data.PostcardLayout;

public final class PostcardLayoutResourcesKt {
    public static final int toLayoutResource(final PostcardLayout $this$layoutRes) {
        if (Intrinsics.areEqual($this$layoutRes, PostcardLayout.One.INSTANCE)) {
            return R.layout.layout_postcard_layout_one;
        } else if ($this$layoutRes instanceof PostcardLayout.Two) {
            return ((PostcardLayout.Two) $this$layoutRes).getDividerOrientation() == PostcardLayout.Orientation.VERTICAL ? R.layout.layout_postcard_layout_two_vertical : R.layout.layout_postcard_layout_two_horizontal;
        } else if ($this$layoutRes instanceof PostcardLayout.ThreeRow) {
            return ((PostcardLayout.ThreeRow) $this$layoutRes).getDividerOrientation() == PostcardLayout.Orientation.VERTICAL ? R.layout.layout_postcard_layout_three_vertical : R.layout.layout_postcard_layout_three_horizontal;
        } else if ($this$layoutRes instanceof PostcardLayout.ThreeSplit) {
            switch (((PostcardLayout.ThreeSplit) $this$layoutRes).getPrimaryDividerRotation()) {
                case ROT_0:
                    return R.layout.layout_postcard_layout_three_split_0;
                case ROT_90:
                    return R.layout.layout_postcard_layout_three_split_90;
                case ROT_180:
                    return R.layout.layout_postcard_layout_three_split_180;
                case ROT_270:
                    return R.layout.layout_postcard_layout_three_split_270;
                default:
                    // Reached only for a rotation outside the four listed constants.
                    throw new NoWhenBranchMatchedException();
            }
        } else if ($this$layoutRes instanceof PostcardLayout.Four) {
            return R.layout.layout_postcard_layout_four;
        } else {
            // Any other value, including null, fails both the equality and instanceof tests and
            // throws NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }
}
