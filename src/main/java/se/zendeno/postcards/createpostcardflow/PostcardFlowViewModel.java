/*
 * Base view model over a stream of user-made front states. It keeps the stream in two forms:
 * getState drops consecutive equal states, while observeState returns the stream as given, typed
 * as general front creation states. The decorations stream is built once, in the constructor, from
 * this object and RecipientPostcardsSelector through CreatePostcardFlowKt.observeState.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Decoration;

public abstract class PostcardFlowViewModel implements RecipientPostcardsProvider, PostcardFlowStateSource2 {
    private final Observable<FrontCreationState.UserMade> distinctStateObservable;
    private final Observable<FrontCreationState> stateObservable;
    private final Observable<Map<UUID, Decoration>> decorations;

    public PostcardFlowViewModel(Observable<FrontCreationState.UserMade> stateObservable) {
        Intrinsics.checkNotNullParameter(stateObservable, "stateObservable");
        Observable<FrontCreationState.UserMade> distinctUntilChanged = stateObservable.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged, "stateObservable.distinctUntilChanged()");
        this.distinctStateObservable = distinctUntilChanged;
        // The same stream, only retyped; unlike getState, no de-duplication is applied.
        this.stateObservable = (Observable<FrontCreationState>) (Observable) stateObservable;
        this.decorations = CreatePostcardFlowKt.observeState(this, RecipientPostcardsSelector.INSTANCE);
    }

    public final Observable<FrontCreationState.UserMade> getState() {
        return this.distinctStateObservable;
    }

    @Override
    public Observable<FrontCreationState> observeState() {
        return this.stateObservable;
    }

    @Override
    public Observable<Map<UUID, Decoration>> getDecorations() {
        return this.decorations;
    }
}
