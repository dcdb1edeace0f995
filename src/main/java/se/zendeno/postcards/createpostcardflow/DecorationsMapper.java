/*
 * Rx mapping function that pulls the decoration map out of a flow state; the controller applies
 * its single instance to the state stream before filtering out repeated maps.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.Map;
import java.util.UUID;

import se.zendeno.postcards.data.Decoration;

final class DecorationsMapper<T, R> implements io.reactivex.functions.Function<CreatePostcardFlowState, Map<UUID, ? extends Decoration>> {
    /**
     * Holds no state, so one instance serves every subscription.
     */
    public static final DecorationsMapper INSTANCE = new DecorationsMapper();

    DecorationsMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final Map<UUID, Decoration> apply(CreatePostcardFlowState it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it.getBack().getDecorations();
    }
}
