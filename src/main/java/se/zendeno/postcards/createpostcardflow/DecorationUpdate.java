/*
 * Transform used by updateDecoration that puts one decoration into the back's decoration map
 * through addOrUpdateDecoration; apart from that, only the flag changes, to true.
 */
package se.zendeno.postcards.createpostcardflow;

import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.PostcardBack;

final class DecorationUpdate extends kotlin.jvm.internal.Lambda<CreatePostcardFlowState> implements kotlin.jvm.functions.Function1<CreatePostcardFlowState, CreatePostcardFlowState> {
    /**
     * Captured at construction, so the same decoration is applied each time the holder invokes
     * this transform.
     */
    final Decoration decoration;

    @Override
    public final CreatePostcardFlowState invoke(CreatePostcardFlowState it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return CreatePostcardFlowState.copy$default(it, null, PostcardBack.copy$default(it.getBack(), null, DecorationMapKt.addOrUpdateDecoration(it.getBack().getDecorations(), this.decoration), 1, null), null, true, null, 21, null);
    }

    DecorationUpdate(Decoration decoration) {
        super(1);
        this.decoration = decoration;
    }
}
