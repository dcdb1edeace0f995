/*
 * Stateless RxJava mapping function that returns the ids of the recipients selected on a postcard
 * back; selectedRecipientIds uses its shared instance.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.Set;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardBack;

final class SelectedRecipientIdsMapper<T, R> implements Function<PostcardBack, Set<? extends Long>> {
    public static final SelectedRecipientIdsMapper INSTANCE = new SelectedRecipientIdsMapper();

    @Override
    public final Set<Long> apply(PostcardBack it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getRecipients();
    }
}
