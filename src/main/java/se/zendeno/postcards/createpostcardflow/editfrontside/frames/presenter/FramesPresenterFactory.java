/*
 * Injection factory that creates a new FramesPresenterImpl on each get call, taking its model from
 * the given provider.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FramesPresenterFactory
implements Factory<FramesPresenterImpl> {
    private final Provider<FramesModel> modelProvider;

    public FramesPresenterFactory(Provider<FramesModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static FramesPresenterFactory create(Provider<FramesModel> modelProvider) {
        return new FramesPresenterFactory(modelProvider);
    }

    @Override
    public FramesPresenterImpl get() {
        return new FramesPresenterImpl(this.modelProvider.get());
    }
}
