/*
 * Stateless RxJava mapping step that turns a SelectedImageSet into its map of images keyed by
 * Integer. One shared instance serves every stream that uses it.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import io.reactivex.functions.Function;

import java.util.Map;

import se.zendeno.postcards.data.SelectedImageSet;

final class ImageTitleMapper<T, R> implements Function<SelectedImageSet, Map<Integer, ? extends String>> {
    public static final ImageTitleMapper INSTANCE = new ImageTitleMapper();

    ImageTitleMapper() {
    }

    @Override
    public final Map<Integer, String> apply(SelectedImageSet it) {
        return it.getImages();
    }
}
