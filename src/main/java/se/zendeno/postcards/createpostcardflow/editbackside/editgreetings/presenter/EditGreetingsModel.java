/*
 * Model contract for the greetings presenter: text editor actions, a stream of whether decorations
 * exist, and the postcard's UUID.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter;

import app.state.PresenterModel;

import io.reactivex.Observable;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.editors.TextEditorActions;

public interface EditGreetingsModel extends PresenterModel, TextEditorActions {

    Observable<Boolean> hasDecorations();

    UUID getPostcardId();
}
