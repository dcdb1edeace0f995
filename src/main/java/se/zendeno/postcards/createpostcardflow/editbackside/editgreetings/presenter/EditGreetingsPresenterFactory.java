/*
 * Factory that builds a new EditGreetingsPresenterImpl on every get call. Each call takes the
 * model from the injected provider at that moment, so any sharing of one model instance depends on
 * that provider.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creation class for DefaultEditGreetingsPresenter
 */
public final class EditGreetingsPresenterFactory implements Factory<EditGreetingsPresenterImpl> {

    private final Provider<EditGreetingsModel> editGreetingsProvider;

    @Override
    public final EditGreetingsPresenterImpl get() {
        // No caching here: repeated get calls return distinct presenters.
        return new EditGreetingsPresenterImpl(editGreetingsProvider.get());
    }

    public static EditGreetingsPresenterFactory create(Provider<EditGreetingsModel> editGreetingsProvider) {
        return new EditGreetingsPresenterFactory(editGreetingsProvider);
    }

    public EditGreetingsPresenterFactory(Provider<EditGreetingsModel> editGreetingsProvider) {
        this.editGreetingsProvider = editGreetingsProvider;
    }
}
