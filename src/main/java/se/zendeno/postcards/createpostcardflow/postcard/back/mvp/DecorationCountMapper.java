/*
 * Maps a postcard back to the number of its recipients, using one shared stateless instance; a
 * back with no recipients maps to 0.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardBack;

final class DecorationCountMapper<T, R> implements Function<PostcardBack, Integer> {
    public static final DecorationCountMapper INSTANCE = new DecorationCountMapper<>();

    @Override
    public final Integer apply(PostcardBack it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getRecipients().size();
    }
}
