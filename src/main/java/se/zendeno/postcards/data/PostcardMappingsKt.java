/*
 * Converts API responses into app models. The image bank response becomes premade card categories
 * and frame categories, and API image formats become postcard formats.
 */
package se.zendeno.postcards.data;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

import se.zendeno.postcards.network.postcardsapi.data.ApiImageFormat;
import se.zendeno.postcards.network.postcardsapi.data.ImageBankResponse;

public final class PostcardMappingsKt {

    public static final ImageBank toImageBankCategories(@NotNull ImageBankResponse $this$toImageBankCategories) {
        // The partner categories are walked twice: once filtered by images and mapped to premade
        // categories, once filtered by frames and mapped to frame categories. A category with both
        // appears in both lists, one with neither appears in none, and order follows the response.
        return new ImageBank(
                SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence($this$toImageBankCategories.getPartnerCategories()),
                        HasImagesFilter.INSTANCE), ImageBankCategoryMapper.INSTANCE)),
                SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence($this$toImageBankCategories.getPartnerCategories()),
                        HasFramesFilter.INSTANCE), FrameCategoryMapper.INSTANCE)));
    }

    @NotNull
    public static final PostcardFormat toPostcardFormat(@NotNull ApiImageFormat $this$toPostcardFormat) {
        PostcardFormat format;
        switch($this$toPostcardFormat) {
            case SQUARE:
                format = PostcardFormat.SQUARE;
                break;
            case LANDSCAPE:
                format = PostcardFormat.RECTANGULAR_LANDSCAPE;
                break;
            case PORTRAIT:
                format = PostcardFormat.RECTANGULAR_PORTRAIT;
                break;
            default:
                // Any format other than the three mapped ones throws IllegalAccessException
                // undeclared through sneakyThrow; the throw keyword lets this branch end the
                // switch, so format is always assigned after it.
                throw PostcardMappingsKt.<RuntimeException>sneakyThrow(new IllegalAccessException($this$toPostcardFormat + " is an unsupported image format"));
        }

        return format;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
