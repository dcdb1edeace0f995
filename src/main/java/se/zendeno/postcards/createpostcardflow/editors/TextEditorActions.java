/*
 * Edit contract shared by the text and sticker editors for one side of the postcard.
 */
package se.zendeno.postcards.createpostcardflow.editors;

import io.reactivex.Completable;

import java.util.UUID;

import se.zendeno.postcards.data.Decoration;

/**
 * Decoration edits that the text and sticker editors make on one side of the postcard.
 */
public interface TextEditorActions {
    Completable saveDecoration(Decoration decoration);

    /**
     * Position is given as x and y ratios, together with scale and rotation.
     */
    Completable updateDecorationPosition(UUID id, float xRatio, float yRatio, float scale, float rotation);

    void removeDecoration(UUID id);

    void reset();
}
