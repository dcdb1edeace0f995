/*
 * Provider-backed factory for RecipientsPresenterImpl. Each get() resolves the count model and the
 * flow presenter from their providers at that moment and builds a new presenter. Neither the
 * factory nor create caches anything, so scoping, if any, must come from whatever component uses
 * it.
 */
package se.zendeno.postcards.createpostcardflow.recipients.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;

public final class RecipientsPresenterFactory implements Factory<RecipientsPresenterImpl> {
    private final Provider<RecipientCountSource> modelProvider;
    private final Provider<CreatePostcardFlowPresenterContract> flowPresenterProvider;

    @Override
    public RecipientsPresenterImpl get() {
        // Both providers are read on every call, so two calls can receive different model or flow
        // presenter instances if those providers are unscoped.
        return new RecipientsPresenterImpl(this.modelProvider.get(), this.flowPresenterProvider.get());
    }

    public static RecipientsPresenterFactory create(Provider<RecipientCountSource> modelProvider,
            Provider<CreatePostcardFlowPresenterContract> flowPresenterProvider) {
        return new RecipientsPresenterFactory(modelProvider, flowPresenterProvider);
    }

    public RecipientsPresenterFactory(Provider<RecipientCountSource> modelProvider,
            Provider<CreatePostcardFlowPresenterContract> flowPresenterProvider) {
        this.modelProvider = modelProvider;
        this.flowPresenterProvider = flowPresenterProvider;
    }
}
