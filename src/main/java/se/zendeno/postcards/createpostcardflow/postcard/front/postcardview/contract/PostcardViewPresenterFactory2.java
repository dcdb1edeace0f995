/*
 * Dagger factory that builds a new PostcardViewPresenter2 on each get, taking the model from the
 * injected provider at that moment; create is a static shortcut around the constructor.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostcardViewPresenterFactory2 implements Factory<PostcardViewPresenter2> {
    private final Provider<PostcardViewPresenter> modelProvider;

    public PostcardViewPresenterFactory2(Provider<PostcardViewPresenter> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public PostcardViewPresenter2 get() {
        // Each call asks the provider again, so whether models are shared depends on the provider.
        return new PostcardViewPresenter2(this.modelProvider.get());
    }

    public static PostcardViewPresenterFactory2 create(Provider<PostcardViewPresenter> modelProvider) {
        return new PostcardViewPresenterFactory2(modelProvider);
    }
}
