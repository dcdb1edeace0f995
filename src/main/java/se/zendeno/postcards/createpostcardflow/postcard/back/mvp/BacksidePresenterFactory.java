/*
 * A Dagger-style factory that builds a BacksidePresenterImpl around whatever BacksideModel its
 * provider returns.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BacksidePresenterFactory implements Factory<BacksidePresenterImpl> {
    private final Provider<BacksideModel> modelProvider;

    public BacksidePresenterFactory(Provider<BacksideModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static BacksidePresenterFactory create(Provider<BacksideModel> modelProvider) {
        return new BacksidePresenterFactory(modelProvider);
    }

    @Override
    public BacksidePresenterImpl get() {
        // Creates a new presenter on each call; the component's DoubleCheck wrapper keeps it to
        // one.
        return new BacksidePresenterImpl(modelProvider.get());
    }
}
