/*
 * Holds two catalogues in final fields, premade card categories and frame categories, and compares
 * by value, so two banks whose lists are equal in content and order are equal.
 */
package se.zendeno.postcards.data;

import java.util.List;

public final class ImageBank {
    private final List<CardCategory.FrameCategory> frames;
    private final List<CardCategory.PremadeCardCategory> premadeCards;

    public final List<CardCategory.FrameCategory> getFrames() {
        return this.frames;
    }

    public final List<CardCategory.PremadeCardCategory> getPremadeCards() {
        return this.premadeCards;
    }

    /**
     * Takes premadeCards first and frames second, the reverse of the field order, so positional
     * callers must pass them in this order.
     */
    public ImageBank(List<CardCategory.PremadeCardCategory> premadeCards, List<CardCategory.FrameCategory> frames) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premadeCards, "premadeCards");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(frames, "frames");
        this.premadeCards = premadeCards;
        this.frames = frames;
    }

    /**
     * Relies on List.equals, which is order-sensitive: the same categories in a different order
     * make the banks unequal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImageBank) {
                ImageBank imageBank = (ImageBank) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.premadeCards, imageBank.premadeCards) && kotlin.jvm.internal.Intrinsics.areEqual(this.frames, imageBank.frames)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<CardCategory.PremadeCardCategory> list = this.premadeCards;
        // The result is 31 times the premade list's hash plus the frames list's hash, which
        // matches the fields that equals compares.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        List<CardCategory.FrameCategory> list2 = this.frames;
        return hashCode + (list2 != null ? list2.hashCode() : 0);
    }

    public String toString() {
        return "ImageBank(premadeCards=" + this.premadeCards + ", frames=" + this.frames + ")";
    }
}
