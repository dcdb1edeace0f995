/*
 * Dagger factory that assembles the repositories-package CartRepository from eight injected
 * providers. The constructor and create only store the providers. Each get call then asks every
 * provider for an instance and passes them in position to the CartRepository constructor, so each
 * call builds a new CartRepository, whether or not the providers hand back shared dependencies.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.preferences.Settings;

/**
 * Builds a CartRepository from eight providers.
 */
public final class CheckoutRepositoryFactory implements dagger.internal.Factory<CartRepository> {
    private final javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider;
    /**
     * This is the network CartRepository from the postcardsapi package, a different type from the
     * CartRepository this factory builds; the fully qualified name keeps the two apart.
     */
    private final javax.inject.Provider<se.zendeno.postcards.network.postcardsapi.CartRepository> cartApiServiceProvider;
    private final javax.inject.Provider<PostcardRepository> postcardsRepositoryProvider;
    private final javax.inject.Provider<CartPriceRepository> pricesRepositoryProvider;
    private final javax.inject.Provider<UploadPostcardRepository> uploadPostcardRepositoryProvider;
    private final javax.inject.Provider<Settings> preferencesProvider;
    private final javax.inject.Provider<RecipientRepository> recipientsRepositoryProvider;
    private final javax.inject.Provider<PaymentsRepository> paymentsRepositoryProvider;

    /**
     * Only stores the providers; no dependency is created until get runs.
     */
    public CheckoutRepositoryFactory(javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider, javax.inject.Provider<se.zendeno.postcards.network.postcardsapi.CartRepository> cartApiServiceProvider, javax.inject.Provider<PostcardRepository> postcardsRepositoryProvider, javax.inject.Provider<CartPriceRepository> pricesRepositoryProvider, javax.inject.Provider<UploadPostcardRepository> uploadPostcardRepositoryProvider, javax.inject.Provider<Settings> preferencesProvider, javax.inject.Provider<RecipientRepository> recipientsRepositoryProvider, javax.inject.Provider<PaymentsRepository> paymentsRepositoryProvider) {
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
        this.cartApiServiceProvider = cartApiServiceProvider;
        this.postcardsRepositoryProvider = postcardsRepositoryProvider;
        this.pricesRepositoryProvider = pricesRepositoryProvider;
        this.uploadPostcardRepositoryProvider = uploadPostcardRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.recipientsRepositoryProvider = recipientsRepositoryProvider;
        this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order.
     */
    public static CheckoutRepositoryFactory create(javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider, javax.inject.Provider<se.zendeno.postcards.network.postcardsapi.CartRepository> cartApiServiceProvider, javax.inject.Provider<PostcardRepository> postcardsRepositoryProvider, javax.inject.Provider<CartPriceRepository> pricesRepositoryProvider, javax.inject.Provider<UploadPostcardRepository> uploadPostcardRepositoryProvider, javax.inject.Provider<Settings> preferencesProvider, javax.inject.Provider<RecipientRepository> recipientsRepositoryProvider, javax.inject.Provider<PaymentsRepository> paymentsRepositoryProvider) {
        return new CheckoutRepositoryFactory(userInformationRepositoryProvider, cartApiServiceProvider, postcardsRepositoryProvider, pricesRepositoryProvider, uploadPostcardRepositoryProvider, preferencesProvider, recipientsRepositoryProvider, paymentsRepositoryProvider);
    }

    @Override
    public CartRepository get() {
        // Arguments follow the CartRepository constructor's order: user information, cart API,
        // postcards, prices, upload, settings, recipients, payments.
        return new CartRepository(this.userInformationRepositoryProvider.get(), this.cartApiServiceProvider.get(), this.postcardsRepositoryProvider.get(), this.pricesRepositoryProvider.get(), this.uploadPostcardRepositoryProvider.get(), this.preferencesProvider.get(), this.recipientsRepositoryProvider.get(), this.paymentsRepositoryProvider.get());
    }
}
