/*
 * View contract for the greetings screen; its own only call switches the loading state.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter;

import app.state.PresenterView;

public interface EditGreetingsView extends PresenterView {
    void setLoading(boolean loading);
}
