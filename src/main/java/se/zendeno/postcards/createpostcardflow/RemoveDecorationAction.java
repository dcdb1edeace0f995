/*
 * Transform used by removeDecoration that yields a state whose decoration map lacks the entry for
 * one key.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.UUID;

import kotlin.collections.MapsKt;

import se.zendeno.postcards.data.PostcardBack;

final class RemoveDecorationAction extends kotlin.jvm.internal.Lambda<CreatePostcardFlowState> implements kotlin.jvm.functions.Function1<CreatePostcardFlowState, CreatePostcardFlowState> {
    final UUID key;

    @Override
    public final CreatePostcardFlowState invoke(CreatePostcardFlowState it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // minus gives a map without the key. If the key was absent, the result equals the old map,
        // yet the flag is still set to true.
        return CreatePostcardFlowState.copy$default(it, null, PostcardBack.copy$default(it.getBack(), null, MapsKt.minus(it.getBack().getDecorations(), this.key), 1, null), null, true, null, 21, null);
    }

    RemoveDecorationAction(UUID key) {
        super(1);
        this.key = key;
    }
}
