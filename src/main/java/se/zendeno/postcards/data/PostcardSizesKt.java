/*
 * Turns size names into display text, string resources and PostcardSize objects, either for every
 * known size or for the sizes a server response lists. The text and resource switches read the two
 * ordinal tables in WhenMappings, so a new size name needs entries there as well as a case here.
 */
package se.zendeno.postcards.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.network.postcardsapi.SupportedCardSizesResponse;

public final class PostcardSizesKt {

    /**
     * Public entry to the dimension text; A5, for example, gives "14,8 X 21 cm".
     */
    public static final String dimensionsOf(@NotNull PostcardSizeName $this$dimensions) {
        return formatDimensions($this$dimensions);
    }

    public static final int nameResIdOf(@NotNull PostcardSizeName $this$nameResId) {
        return nameResId($this$nameResId);
    }

    @NotNull
    public static final List<PostcardSize> allCardSizes() {
        // Builds one PostcardSize per constant in declaration order, each with id -1 from
        // toCardSize.
        PostcardSizeName[] names = PostcardSizeName.values();
        ArrayList<PostcardSize> cardSizes = new ArrayList<>(names.length);

        for (PostcardSizeName name : names) {
            cardSizes.add(toCardSize(name));
        }

        return cardSizes;
    }

    private static final String formatDimensions(@NotNull PostcardSizeName $this$formatDimensions) {
        String dimensions;
        // Table values 1 to 4 stand for A6, A5, A51 and A4; the strings use a decimal comma.
        switch(WhenMappings.$SwitchMap$se$zendeno$postcards$data$PostcardSizeName[$this$formatDimensions.ordinal()]) {
            case 1:
                dimensions = "10,5 X 14,8 cm";
                break;
            case 2:
                dimensions = "14,8 X 21 cm";
                break;
            case 3:
                dimensions = "14,8 X 14,8 cm";
                break;
            case 4:
                dimensions = "21 X 29,7 cm";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return dimensions;
    }

    private static final int nameResId(@NotNull PostcardSizeName $this$nameResId) {
        int resId;
        // Reads the second WhenMappings table, which holds the same values as the first.
        switch(WhenMappings.$SwitchMap$se$zendeno$postcards$data$PostcardSizeName$[$this$nameResId.ordinal()]) {
            case 1:
                resId = R.string.A6;
                break;
            case 2:
                resId = R.string.A5;
                break;
            case 3:
                resId = R.string.A51;
                break;
            case 4:
                resId = R.string.A4;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return resId;
    }

    @NotNull
    public static final List<PostcardSize> toCardFormats(@NotNull SupportedCardSizesResponse $this$toCardFormats) {
        Iterable supportedSizes = $this$toCardFormats.getSupportedCardSizes();
        ArrayList<PostcardSize> cardSizes = new ArrayList<>();

        PostcardSize cardSize;
        for (SupportedCardSizesResponse.CardSize size : (Iterable<SupportedCardSizesResponse.CardSize>) supportedSizes) {
            // Reset on each pass so a skipped size adds nothing.
            cardSize = null;

            // The list of known size strings is rebuilt from getSizeName for every response entry.
            PostcardSizeName[] names = PostcardSizeName.values();
            Collection sizeNames = new ArrayList(names.length);

            for (PostcardSizeName name : names) {
                sizeNames.add(name.getSizeName());
            }

            // Sizes the app does not know are skipped
            if (sizeNames.contains(size.getCardSizeName())) {
                // valueOf looks up the same string as a constant name, so the string must be a
                // constant name as well as a getSizeName value.
                cardSize = new PostcardSize(size.getCardSizeId(), PostcardSizeName.valueOf(size.getCardSizeName()), null, null, 12, null);
            }

            if (cardSize != null) {
                cardSizes.add(cardSize);
            }
        }

        // Keeps response order. Duplicate entries stay duplicated, and an empty response gives an
        // empty list.
        return cardSizes;
    }

    @NotNull
    public static final PostcardSize toCardSize(@NotNull PostcardSizeName $this$toCardSize) {
        // The id -1 differs from the server ids that toCardFormats uses.
        return new PostcardSize(-1, $this$toCardSize, null, null, 12, null);
    }
}
