package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter;

import app.state.MvpPresenter;

import java.util.UUID;

import se.zendeno.postcards.data.Decoration;

/**
 * Turns view events into decoration changes for the edit-greetings screen.
 */
public interface EditGreetingsPresenter extends MvpPresenter<EditGreetingsView> {
    void onEditorShown();

    void onEditorDismissed();

    void addDecoration(Decoration decoration);


    void replaceDecoration(Decoration decoration);

    /**
     * The key is the id of the decoration being moved.
     */
    void moveDecoration(UUID key, float x, float y, float scale, float rotation);

    void removeDecoration(UUID id);

}
