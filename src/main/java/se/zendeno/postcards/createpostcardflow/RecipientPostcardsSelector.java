/*
 * Kotlin one-argument function object, passed by PostcardFlowViewModel to
 * CreatePostcardFlowKt.observeState, that turns a user-made front state into its decorations map
 * through CreatePostcardFlowKt.decorations.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.Map;
import java.util.UUID;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import se.zendeno.postcards.data.Decoration;

final class RecipientPostcardsSelector extends Lambda<Map<UUID, Decoration>> implements Function1<FrontCreationState.UserMade, Map<UUID, Decoration>> {
    public static final RecipientPostcardsSelector INSTANCE = new RecipientPostcardsSelector();

    RecipientPostcardsSelector() {
        // The 1 passed up is the function's arity.
        super(1);
    }

    @Override
    public final Map<UUID, Decoration> invoke(FrontCreationState.UserMade it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CreatePostcardFlowKt.decorations(it);
    }
}
