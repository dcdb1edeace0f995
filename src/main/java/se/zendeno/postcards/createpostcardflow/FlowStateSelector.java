/*
 * Stateless RxJava mapping function that picks the front-side creation state out of a whole flow
 * state; PostcardStateStream uses its one shared instance.
 */
package se.zendeno.postcards.createpostcardflow;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class FlowStateSelector<T, R> implements Function<CreatePostcardFlowState, FrontCreationState> {
    public static final FlowStateSelector INSTANCE = new FlowStateSelector();

    @Override
    public final FrontCreationState apply(CreatePostcardFlowState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getFront();
    }
}
