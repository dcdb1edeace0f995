/*
 * Builds the next flow state with an empty decoration map on the back and the flag set to true,
 * leaving the given state untouched; clearDecorations hands its one shared instance to the state
 * holder.
 */
package se.zendeno.postcards.createpostcardflow;

import kotlin.collections.MapsKt;

import se.zendeno.postcards.data.PostcardBack;

final class ClearDecorationsAction extends kotlin.jvm.internal.Lambda<CreatePostcardFlowState> implements kotlin.jvm.functions.Function1<CreatePostcardFlowState, CreatePostcardFlowState> {
    /**
     * One instance is enough because the transform keeps no fields.
     */
    public static final ClearDecorationsAction INSTANCE = new ClearDecorationsAction();

    @Override
    public final CreatePostcardFlowState invoke(CreatePostcardFlowState it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // MapsKt.emptyMap() gives an empty map; mask 21 keeps every field except the back and the flag.
        return CreatePostcardFlowState.copy$default(it, null, PostcardBack.copy$default(it.getBack(), null, MapsKt.emptyMap(), 1, null), null, true, null, 21, null);
    }

    ClearDecorationsAction() {
        super(1);
    }
}
