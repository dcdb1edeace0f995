/*
 * Immutable pair of a postcard layout and a postcard format with value equality, where both fields
 * must match and a null field matches only null.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutWithFormat {
    private final PostcardLayout layout;
    private final PostcardFormat format;

    public LayoutWithFormat(PostcardLayout layout, PostcardFormat format) {
        this.layout = layout;
        this.format = format;
    }

    public final PostcardFormat getFormat() {
        return this.format;
    }

    public final PostcardLayout getLayout() {
        return this.layout;
    }

    @Override
    public boolean equals(Object other) {
        // Returns true at once for the same instance; any other object must be a LayoutWithFormat
        // whose layout and format both compare equal through Intrinsics.areEqual.
        if (this != other) {
            if (other instanceof LayoutWithFormat) {
                LayoutWithFormat layoutWithFormat = (LayoutWithFormat) other;
                if (Intrinsics.areEqual(this.layout, layoutWithFormat.layout) && Intrinsics.areEqual(this.format, layoutWithFormat.format)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PostcardLayout postcardLayout = this.layout;
        int formatHash = 0;
        // The hash is layout hash times 31 plus format hash, with null counted as 0; for example,
        // a layout hash of 2 and a format hash of 3 give 2 * 31 + 3 = 65.
        int layoutPart = (postcardLayout != null ? postcardLayout.hashCode() : 0) * 31;
        PostcardFormat postcardFormat = this.format;
        if (postcardFormat != null) {
            formatHash = postcardFormat.hashCode();
        }
        return layoutPart + formatHash;
    }

    @Override
    public String toString() {
        return "LayoutWithFormat(layout=" + this.layout + ", format=" + this.format + ")";
    }
}
