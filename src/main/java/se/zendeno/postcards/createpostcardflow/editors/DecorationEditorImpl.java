/*
 * Turns the text and sticker editors' decoration edits into calls on the flow state it was given.
 * Saves and moves are lazy Completables; a move reads the current decoration map and saves a
 * changed copy through the same save path. Removing and resetting act at once.
 */
package se.zendeno.postcards.createpostcardflow.editors;

import io.reactivex.Completable;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActions;
import se.zendeno.postcards.data.Decoration;

/**
 * Writes decoration edits into the flow state through its CreatePostcardFlowActions (the front's
 * state holder or the back's controller).
 */
public final class DecorationEditorImpl implements TextEditorActions {
    private final CreatePostcardFlowActions actions;

    public DecorationEditorImpl(CreatePostcardFlowActions actions) {
        this.actions = actions;
    }

    @Override
    public Completable saveDecoration(final Decoration decoration) {
        // fromAction defers the update, so it runs only on subscribe and again on each further
        // subscribe.
        return Completable.fromAction(() -> actions.updateDecoration(decoration));
    }

    /**
     * Moves, scales and rotates the stored decoration with this id; nothing happens when there is none.
     */
    @Override
    public Completable updateDecorationPosition(final UUID id, final float xRatio, final float yRatio, final float scale,
            final float rotation) {
        // firstOrError takes only the map as it stands now.
        return actions.getDecorations().firstOrError().flatMapCompletable(decorations -> {
            Decoration decoration = decorations.get(id);
            if (decoration == null) {
                return Completable.complete();
            }
            // The copy keeps the uuid, sticker and anchor, and replaces position, scale and
            // rotation; it is then written through saveDecoration, so it is stored only when the
            // returned Completable runs.
            return saveDecoration(decoration.copy(decoration.getUuid(), decoration.getSticker(), xRatio, yRatio,
                    decoration.getAnchor(), scale, rotation));
        });
    }

    @Override
    public void removeDecoration(UUID id) {
        actions.removeDecoration(id);
    }

    @Override
    public void reset() {
        // Clears every decoration in the state behind these actions.
        actions.clearDecorations();
    }
}
