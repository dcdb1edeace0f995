/*
 * Dagger factory that creates a fresh RecipientsPresenterImpl on each get(), with the model taken
 * from its provider at that call.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipientsPresenterFactory implements Factory<RecipientsPresenterImpl> {

    private final Provider<RecipientsModel> modelProvider;

    public RecipientsPresenterFactory(Provider<RecipientsModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static RecipientsPresenterFactory create(Provider<RecipientsModel> modelProvider) {
        return new RecipientsPresenterFactory(modelProvider);
    }

    @Override
    public RecipientsPresenterImpl get() {
        // The provider is asked on every call, so presenters share a model only if its binding
        // returns the same instance.
        return new RecipientsPresenterImpl(modelProvider.get());
    }
}
