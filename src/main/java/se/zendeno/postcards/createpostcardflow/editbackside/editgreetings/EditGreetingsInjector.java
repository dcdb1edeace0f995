/*
 * Puts a presenter straight into the fragment's presenter field, so that field must stay reachable
 * from this package.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings;

import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter.EditGreetingsPresenter;

public final class EditGreetingsInjector {

    public static void injectPresenter(EditGreetingsFragment editGreetingsFragment, EditGreetingsPresenter editGreetingsPresenter) {
        editGreetingsFragment.presenter = editGreetingsPresenter;
    }
}
