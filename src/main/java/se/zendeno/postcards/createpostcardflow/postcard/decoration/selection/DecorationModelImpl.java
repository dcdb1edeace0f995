/*
 * Exposes the postcard flow's selected frame URI and decorations as streams delivered on the
 * render scheduler. Both streams are built once, in the constructor, and every getter call returns
 * that same instance.
 */
package se.zendeno.postcards.createpostcardflow.postcard.decoration.selection;

import app.support.Optional;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.Map;
import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowKt;
import se.zendeno.postcards.createpostcardflow.PostcardFlowViewModel;
import se.zendeno.postcards.data.Decoration;

public final class DecorationModelImpl implements DecorationModel {

    private final Observable<Optional<String>> selectedFrameUri;

    private final Observable<Map<UUID, Decoration>> decorations;

    public DecorationModelImpl(PostcardFlowViewModel stateHolder, Scheduler renderScheduler) {
        // The frame URI stream comes from a flow-level helper applied to the state holder rather
        // than from a getter on it.
        selectedFrameUri = CreatePostcardFlowKt.observeSelectedFrameUri(stateHolder).observeOn(renderScheduler);
        // observeOn only changes the thread that downstream items arrive on, so the presenter
        // renders on the render scheduler.
        decorations = stateHolder.getDecorations().observeOn(renderScheduler);
    }

    @Override
    public Observable<Optional<String>> getSelectedFrameUri() {
        return selectedFrameUri;
    }

    @Override
    public Observable<Map<UUID, Decoration>> getDecorations() {
        return decorations;
    }
}
