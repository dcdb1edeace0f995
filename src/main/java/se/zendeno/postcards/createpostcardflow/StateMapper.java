/*
 * Rx mapping function that reduces a flow state to its postcard back; the controller uses its one
 * instance for the back stream, which it then filters for repeats.
 */
package se.zendeno.postcards.createpostcardflow;

import se.zendeno.postcards.data.PostcardBack;

final class StateMapper<T, R> implements io.reactivex.functions.Function<CreatePostcardFlowState, PostcardBack> {
    public static final StateMapper INSTANCE = new StateMapper();

    StateMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final PostcardBack apply(CreatePostcardFlowState it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it.getBack();
    }
}
