/*
 * Stateless RxJava mapping function that returns the decorations map of a postcard back;
 * PostcardFlowStateSource.StateObservables uses the shared instance to derive its decorations
 * stream.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.Map;
import java.util.UUID;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.PostcardBack;

final class RecipientPostcardsMapper<T, R> implements Function<PostcardBack, Map<UUID, ? extends Decoration>> {
    public static final RecipientPostcardsMapper INSTANCE = new RecipientPostcardsMapper();

    @Override
    public final Map<UUID, Decoration> apply(PostcardBack it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getDecorations();
    }
}
