/*
 * Maps a PostcardFormat to the PostcardSizeName a card gets when no size has been chosen.
 */
package se.zendeno.postcards.data;

public final class PostcardSizeNameKt {
    /**
     * The size a card of this format gets when none is chosen: square cards print as A51, the
     * others as A5.
     */
    public static final PostcardSizeName defaultPostcardSizeName(PostcardFormat format) {
        // A null format throws here, so the comparison below never sees null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "$this$defaultPostcardSizeName");
        return format == PostcardFormat.SQUARE ? PostcardSizeName.A51 : PostcardSizeName.A5;
    }
}
