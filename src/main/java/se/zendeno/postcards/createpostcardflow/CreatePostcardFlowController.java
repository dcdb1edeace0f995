package se.zendeno.postcards.createpostcardflow;

import java.util.Map;
import java.util.UUID;

import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.PostcardBack;

/**
 * Exposes the flow state as streams and turns each edit into an update on the shared state holder,
 * so every subscriber sees one state.
 */
public final class CreatePostcardFlowController implements PostcardFlowStateSource, CreatePostcardFlowActions {
    private final CreatePostcardFlowStateHolder flowStateHolder;

    public CreatePostcardFlowController(CreatePostcardFlowStateHolder flowStateHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowStateHolder, "flowStateHolder");
        this.flowStateHolder = flowStateHolder;
    }

    @Override
    public void clearDecorations() {
        // The argument 1 marks the first parameter as defaulted, so only the action is supplied.
        CreatePostcardFlowStateHolder.updateState$default(flowStateHolder, null, ClearDecorationsAction.INSTANCE, 1, null);
    }

    public final CreatePostcardFlowStateHolder getFlowStateHolder() {
        return flowStateHolder;
    }

    @Override
    public void updateDecoration(Decoration decoration) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoration, "decoration");
        j.a.a.a("Updating decoration %s", decoration);
        CreatePostcardFlowStateHolder.updateState$default(flowStateHolder, null, new DecorationUpdate(decoration), 1, null);
    }

    @Override
    public io.reactivex.p<Map<UUID, Decoration>> getDecorations() {
        // Emits only when the decorations map changes, so edits to other parts of the state do not
        // re-emit it.
        io.reactivex.p observable = flowStateHolder.getState().X(DecorationsMapper.INSTANCE).z();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "flowStateHolder.state\n  …  .distinctUntilChanged()");
        return observable;
    }

    @Override
    public io.reactivex.p<PostcardBack> getState() {
        // distinctUntilChanged drops repeated equal backs, so observers see only real changes.
        io.reactivex.p observable = flowStateHolder.getState().X(StateMapper.INSTANCE).z();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "flowStateHolder.state\n  …  .distinctUntilChanged()");
        return observable;
    }

    @Override
    public void removeDecoration(UUID key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // Removing a key that is not present leaves the map as it was, but the state is still
        // rewritten.
        CreatePostcardFlowStateHolder.updateState$default(flowStateHolder, null, new RemoveDecorationAction(key), 1, null);
    }
}
