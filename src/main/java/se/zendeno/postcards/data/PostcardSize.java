/*
 * Describes one postcard size by id and named size, with front and back measurements both with and
 * without bleed. The secondary constructor can fill either measurement from built-in defaults for
 * the name, found through the case numbers in PostcardSizeSwitchMaps. The bleed ratio, an 800-wide
 * preview size, the display text and the label resource are derived from these fields on each
 * call, with text and label coming from PostcardSizesKt.
 */
package se.zendeno.postcards.data;

import kotlin.NoWhenBranchMatchedException;

public final class PostcardSize {
    private final PostcardSizeName name;
    private final int id;
    private final Size sizeWithBleed;
    /**
     * Among the derived values, only the bleed ratio reads this, dividing by the shorter side of
     * its front.
     */
    private final Size sizeWithoutBleed;

    /**
     * Front and back width and height as plain ints with no range check; the default tables put 0
     * for both back dimensions of several sizes.
     */
    public static final class Size {
        private final int backHeight;
        private final int backWidth;
        private final int frontHeight;
        private final int frontWidth;

        public Size(int frontWidth, int frontHeight, int backWidth, int backHeight) {
            this.frontWidth = frontWidth;
            this.frontHeight = frontHeight;
            this.backWidth = backWidth;
            this.backHeight = backHeight;
        }

        public final int getBackHeight() {
            return this.backHeight;
        }

        public final int getBackWidth() {
            return this.backWidth;
        }

        public final int getFrontHeight() {
            return this.frontHeight;
        }

        public final int getFrontWidth() {
            return this.frontWidth;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Size) {
                    Size size = (Size) obj;
                    if (this.frontWidth == size.frontWidth && this.frontHeight == size.frontHeight && this.backWidth == size.backWidth && this.backHeight == size.backHeight) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return (((((Integer.hashCode(this.frontWidth) * 31) + Integer.hashCode(this.frontHeight)) * 31) + Integer.hashCode(this.backWidth)) * 31) + Integer.hashCode(this.backHeight);
        }

        public String toString() {
            return "Size(frontWidth=" + this.frontWidth + ", frontHeight=" + this.frontHeight + ", backWidth=" + this.backWidth + ", backHeight=" + this.backHeight + ")";
        }
    }

    public PostcardSize(int id, PostcardSizeName name, Size sizeWithBleed, Size sizeWithoutBleed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sizeWithBleed, "sizeWithBleed");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sizeWithoutBleed, "sizeWithoutBleed");
        this.id = id;
        this.name = name;
        this.sizeWithBleed = sizeWithBleed;
        this.sizeWithoutBleed = sizeWithoutBleed;
    }

    public final float getBleedRatio() {
        // Divides the shorter front side with bleed by the shorter front side without it, then
        // subtracts 1; for the A6 defaults, 1275 / 1240 - 1 ≈ 0.0282. Because this is float
        // division, a zero short side without bleed yields Infinity or NaN instead of throwing.
        return (Math.min((float) this.sizeWithBleed.getFrontWidth(), (float) this.sizeWithBleed.getFrontHeight()) / Math.min((float) this.sizeWithoutBleed.getFrontWidth(), (float) this.sizeWithoutBleed.getFrontHeight())) - 1;
    }

    public final int getId() {
        return this.id;
    }

    public final String getDisplayName() {
        return PostcardSizesKt.dimensionsOf(this.name);
    }

    public final PostcardSizeName getName() {
        return this.name;
    }

    public final int getLabelResId() {
        return PostcardSizesKt.nameResIdOf(this.name);
    }

    // Front size scaled to a width of 800 with the bleed size's aspect ratio.
    public final Size getPreviewSize() {
        // The cast to float keeps the height-to-width division from truncating to 0; the A6
        // defaults give 1275 / 1783 * 800 ≈ 572.07, which rounds to 572. Both back dimensions are
        // 0.
        return new Size(800, kotlin.math.MathKt.roundToInt((float) this.sizeWithBleed.getFrontHeight() / this.sizeWithBleed.getFrontWidth() * 800), 0, 0);
    }

    public final Size getSizeWithBleed() {
        return this.sizeWithBleed;
    }

    public final boolean isA4() {
        return this.name == PostcardSizeName.A4;
    }

    public final boolean isA51() {
        return this.name == PostcardSizeName.A51;
    }

    // Fills in the default sizes for the parameters whose bit is set in the mask.
    public PostcardSize(int id, PostcardSizeName name, Size sizeWithBleed, Size sizeWithoutBleed, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 4 selects the third argument and bit 8 the fourth, while bits for id and name are
        // ignored; mask 12 replaces both sizes and mask 4 only the bleed one. With either bit set,
        // a null name fails at ordinal() in the default lookup, before the primary constructor's
        // check runs.
        this(id, name, (mask & 4) != 0 ? defaultBleedSize(name) : sizeWithBleed, (mask & 8) != 0 ? defaultSize(name) : sizeWithoutBleed);
    }

    /**
     * Maps A6, A5, A51 and A4 to bleed sizes through case numbers 1 to 4; A5 and A51 also carry
     * back dimensions, while A6 and A4 get 0 by 0 backs. A name whose table entry is 0 throws
     * NoWhenBranchMatchedException.
     */
    private static final Size defaultBleedSize(PostcardSizeName postcardSizeName) {
        int i = PostcardSizeSwitchMaps.$SwitchMap$se$zendeno$postcards$data$PostcardSizeName[postcardSizeName.ordinal()];
        if (i == 1) {
            return new Size(1783, 1275, 0, 0);
        }
        if (i == 2) {
            return new Size(2551, 1818, 1100, 1507);
        }
        if (i == 3) {
            return new Size(1818, 1818, 700, 1496);
        }
        if (i == 4) {
            return new Size(3614, 2586, 0, 0);
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Reads the second table, which holds the same numbers as the first, and returns front-only
     * sizes, each smaller than its bleed counterpart; for A6 the difference is 35 on both sides
     * (1783 against 1748, 1275 against 1240).
     */
    private static final Size defaultSize(PostcardSizeName postcardSizeName) {
        int i = PostcardSizeSwitchMaps.$SwitchMap$se$zendeno$postcards$data$PostcardSizeName$[postcardSizeName.ordinal()];
        if (i == 1) {
            return new Size(1748, 1240, 0, 0);
        }
        if (i == 2) {
            return new Size(2480, 1748, 0, 0);
        }
        if (i == 3) {
            return new Size(1748, 1748, 0, 0);
        }
        if (i == 4) {
            return new Size(3507, 2480, 0, 0);
        }
        throw new NoWhenBranchMatchedException();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PostcardSize) {
                PostcardSize postcardSize = (PostcardSize) obj;
                // Two sizes are equal when id, name and both Size values match, with Size compared
                // field by field through its own equals.
                if (this.id == postcardSize.id && kotlin.jvm.internal.Intrinsics.areEqual(this.name, postcardSize.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.sizeWithBleed, postcardSize.sizeWithBleed) && kotlin.jvm.internal.Intrinsics.areEqual(this.sizeWithoutBleed, postcardSize.sizeWithoutBleed)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        PostcardSizeName name = this.name;
        int hashCode = ((Integer.hashCode(this.id) * 31) + (name != null ? name.hashCode() : 0)) * 31;
        Size size = this.sizeWithBleed;
        int hashCode2 = (hashCode + (size != null ? size.hashCode() : 0)) * 31;
        Size size2 = this.sizeWithoutBleed;
        return hashCode2 + (size2 != null ? size2.hashCode() : 0);
    }

    public String toString() {
        return "PostcardSize(id=" + this.id + ", name=" + this.name + ", sizeWithBleed=" + this.sizeWithBleed + ", sizeWithoutBleed=" + this.sizeWithoutBleed + ")";
    }
}
