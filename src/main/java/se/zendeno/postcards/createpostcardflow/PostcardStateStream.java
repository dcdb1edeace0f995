package se.zendeno.postcards.createpostcardflow;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes only the front-side part of the flow state holder's stream: each flow state is mapped to
 * its front creation state and repeats of an equal front are dropped, so subscribers see only
 * changes to the front.
 */
public final class PostcardStateStream implements PostcardFlowStateSource2 {
    private final Observable<FrontCreationState> stateObservable;

    public PostcardStateStream(CreatePostcardFlowStateHolder stateHolder) {
        Intrinsics.checkNotNullParameter(stateHolder, "stateHolder");
        Observable<FrontCreationState> distinctUntilChanged = stateHolder.observeState().map(FlowStateSelector.INSTANCE).distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged, "stateHolder.state.map { \u2026  .distinctUntilChanged()");
        this.stateObservable = distinctUntilChanged;
    }

    @Override
    public Observable<FrontCreationState> observeState() {
        return this.stateObservable;
    }
}
