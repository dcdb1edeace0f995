/*
 * Dagger factory that builds a new RecipientsModelImpl on every get(), fetching the postcard id,
 * repository and flow controller from their providers at that call rather than when the factory is
 * made.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowController;
import se.zendeno.postcards.repositories.RecipientRepository;

public final class RecipientsModelFactory implements Factory<RecipientsModelImpl> {

    private final Provider<UUID> postcardIdProvider;
    private final Provider<RecipientRepository> recipientRepositoryProvider;
    private final Provider<CreatePostcardFlowController> stateHolderProvider;

    public RecipientsModelFactory(Provider<UUID> postcardIdProvider, Provider<RecipientRepository> recipientRepositoryProvider, Provider<CreatePostcardFlowController> stateHolderProvider) {
        this.postcardIdProvider = postcardIdProvider;
        this.recipientRepositoryProvider = recipientRepositoryProvider;
        this.stateHolderProvider = stateHolderProvider;
    }

    /**
     * Static creator equivalent to calling the constructor with the same three providers.
     */
    public static RecipientsModelFactory create(Provider<UUID> postcardIdProvider, Provider<RecipientRepository> recipientRepositoryProvider, Provider<CreatePostcardFlowController> stateHolderProvider) {
        return new RecipientsModelFactory(postcardIdProvider, recipientRepositoryProvider, stateHolderProvider);
    }

    @Override
    public RecipientsModelImpl get() {
        // All three providers are asked again on each call, so whether models share a repository
        // or controller depends on how those providers are bound; this factory caches nothing.
        return new RecipientsModelImpl(postcardIdProvider.get(), recipientRepositoryProvider.get(), stateHolderProvider.get());

    }
}
