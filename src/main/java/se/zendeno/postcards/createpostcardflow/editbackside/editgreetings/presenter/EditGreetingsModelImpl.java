/*
 * Greetings-side model that tells the presenter whether the card holds any decorations, using the
 * state holder's decoration map, and passes every edit to one DecorationEditorImpl built over that
 * same state holder. Edits and the decorations seen here therefore share one state. The postcard
 * id is held as given and returned unchanged.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import java.util.Map;
import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowController;
import se.zendeno.postcards.createpostcardflow.editors.DecorationEditorImpl;
import se.zendeno.postcards.createpostcardflow.editors.TextEditorActions;
import se.zendeno.postcards.data.Decoration;

/**
 * Every decoration edit is delegated to a DecorationEditorImpl built over the same state holder
 * that supplies the decorations.
 */
public final class EditGreetingsModelImpl implements EditGreetingsModel, TextEditorActions {
    /**
     * One chain built in the constructor; since it is not shared, each subscriber still subscribes
     * to the decorations itself.
     */
    private final io.reactivex.Observable<Boolean> hasDecorationsObservable;

    public EditGreetingsModelImpl(CreatePostcardFlowController stateHolder, UUID _postcardId) {
        // Built over the same state holder that is read below, so saves and removals show up in
        // the hasDecorations stream.
        editorsPresenter = new DecorationEditorImpl(stateHolder);
        this.postcardId = _postcardId;
        // observeOn the main thread scheduler, so subscribers receive each true or false on the
        // main thread even when the map changes elsewhere.
        final io.reactivex.Observable<Map<UUID, Decoration>> decorations = stateHolder.getDecorations();
        // HasDecorationsFunction maps an empty decoration map to false and any other map to true.
        final io.reactivex.Observable<Boolean> hasDecorations = decorations.map(HasDecorationsFunction.INSTANCE).observeOn(MainThreadScheduler.INSTANCE);
        // Built once here, so every caller of hasDecorations gets this same instance.
        this.hasDecorationsObservable = hasDecorations;
    }

    @Override
    public final io.reactivex.Observable<Boolean> hasDecorations() {
        return this.hasDecorationsObservable;
    }

    private final DecorationEditorImpl editorsPresenter;

    private final UUID postcardId;

    @Override
    public final UUID getPostcardId() {
        return this.postcardId;
    }

    @Override
    public final void reset() {
        // Clears every decoration in the state holder, not only the one being edited.
        this.editorsPresenter.reset();
    }

    @Override
    public io.reactivex.Completable saveDecoration(Decoration decoration) {
        // Stays lazy: nothing is written until the returned Completable is subscribed.
        return this.editorsPresenter.saveDecoration(decoration);
    }

    @Override
    public io.reactivex.Completable updateDecorationPosition(UUID id, float xRatio, float yRatio, float scale, float rotation) {
        // Completes without a change when no decoration has this id.
        return this.editorsPresenter.updateDecorationPosition(id, xRatio, yRatio, scale, rotation);
    }

    @Override
    public void removeDecoration(UUID id) {
        // Takes effect at once, with no Completable to subscribe.
        this.editorsPresenter.removeDecoration(id);
    }
}
