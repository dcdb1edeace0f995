/*
 * Calls the greetings view forwards to its presenter: confirming a reset, collapsing, and marking,
 * updating, transforming or removing a decoration identified by UUID.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter;

import app.state.MvpPresenter;

import java.util.UUID;

import se.zendeno.postcards.data.Decoration;

public interface EditGreetingsPresenter extends MvpPresenter<EditGreetingsView> {
    void onResetConfirmed();

    void onCollapseRequested();

    void markEditing(Decoration decoration);


    void updateDecoration(Decoration decoration);

    void transformDecoration(UUID key, float x, float y, float scale, float rotation);

    void removeDecoration(UUID id);

}
