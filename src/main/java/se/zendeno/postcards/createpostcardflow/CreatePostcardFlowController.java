/*
 * Turns decoration edits into state transforms handed to the shared state holder, and exposes that
 * holder's state as two streams. Each edit calls updateState with ADD_STATE and a transform object
 * that builds the next state from the current one. Each stream maps every emitted state to either
 * its back or its decoration map, then drops consecutive equal values, so subscribers see only
 * real changes. The controller keeps no state of its own beyond the holder reference.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.Map;
import java.util.UUID;

import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.PostcardBack;

public final class CreatePostcardFlowController implements PostcardFlowStateSource, CreatePostcardFlowActions {
    private final CreatePostcardFlowStateHolder flowStateHolder;

    public CreatePostcardFlowController(CreatePostcardFlowStateHolder flowStateHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowStateHolder, "flowStateHolder");
        this.flowStateHolder = flowStateHolder;
    }

    @Override
    public void clearDecorations() {
        flowStateHolder.updateState(CreatePostcardFlowStateHolder.UndoStackAction.ADD_STATE, ClearDecorationsAction.INSTANCE);
    }

    public final CreatePostcardFlowStateHolder getFlowStateHolder() {
        return flowStateHolder;
    }

    @Override
    public void updateDecoration(Decoration decoration) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoration, "decoration");
        timber.log.Timber.d("Updating decoration %s", decoration);
        // A new transform is made per call because it must carry this decoration to the holder.
        flowStateHolder.updateState(CreatePostcardFlowStateHolder.UndoStackAction.ADD_STATE, new DecorationUpdate(decoration));
    }

    @Override
    public io.reactivex.Observable<Map<UUID, Decoration>> getDecorations() {
        // distinctUntilChanged compares with equals, so an edit that leaves the map equal emits
        // nothing here. For example, removing an absent key changes the state's flag but yields an
        // equal map.
        io.reactivex.Observable observable = flowStateHolder.observeState().map(DecorationsMapper.INSTANCE).distinctUntilChanged();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "flowStateHolder.state\n  …  .distinctUntilChanged()");
        return observable;
    }

    @Override
    public io.reactivex.Observable<PostcardBack> getState() {
        // The back stream emits whenever the back differs by equals, which covers any decoration
        // change as well.
        io.reactivex.Observable observable = flowStateHolder.observeState().map(StateMapper.INSTANCE).distinctUntilChanged();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "flowStateHolder.state\n  …  .distinctUntilChanged()");
        return observable;
    }

    @Override
    public void removeDecoration(UUID key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        flowStateHolder.updateState(CreatePostcardFlowStateHolder.UndoStackAction.ADD_STATE, new RemoveDecorationAction(key));
    }
}
