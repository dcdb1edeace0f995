package se.zendeno.postcards.repositories;

import se.zendeno.postcards.preferences.Settings;

/**
 * Builds a CartRepository from eight providers; the field names differ from the types they hold,
 * so match by type.
 */
public final class CheckoutRepositoryFactory implements dagger.internal.Factory<CartRepository> {
    private final javax.inject.Provider<UserInformationRepository> checkoutProvider;
    private final javax.inject.Provider<se.zendeno.postcards.network.postcardsapi.CartRepository> postcardsApiProvider;
    private final javax.inject.Provider<PostcardRepository> sessionProvider;
    private final javax.inject.Provider<CartPriceRepository> addressProvider;
    private final javax.inject.Provider<PostcardRepository2> orderProvider;
    private final javax.inject.Provider<Settings> storageProvider;
    private final javax.inject.Provider<RecipientRepository> userProvider;
    private final javax.inject.Provider<PaymentsRepository> paymentsRepositoryProvider;

    /**
     * Parameter order must match the CartRepository constructor order used in get().
     */
    public CheckoutRepositoryFactory(javax.inject.Provider<UserInformationRepository> checkoutProvider, javax.inject.Provider<se.zendeno.postcards.network.postcardsapi.CartRepository> postcardsApiProvider, javax.inject.Provider<PostcardRepository> sessionProvider, javax.inject.Provider<CartPriceRepository> addressProvider, javax.inject.Provider<PostcardRepository2> orderProvider, javax.inject.Provider<Settings> storageProvider, javax.inject.Provider<RecipientRepository> userProvider, javax.inject.Provider<PaymentsRepository> paymentsRepositoryProvider) {
        this.checkoutProvider = checkoutProvider;
        this.postcardsApiProvider = postcardsApiProvider;
        this.sessionProvider = sessionProvider;
        this.addressProvider = addressProvider;
        this.orderProvider = orderProvider;
        this.storageProvider = storageProvider;
        this.userProvider = userProvider;
        this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    }

    public static CheckoutRepositoryFactory create(javax.inject.Provider<UserInformationRepository> checkoutProvider, javax.inject.Provider<se.zendeno.postcards.network.postcardsapi.CartRepository> postcardsApiProvider, javax.inject.Provider<PostcardRepository> sessionProvider, javax.inject.Provider<CartPriceRepository> addressProvider, javax.inject.Provider<PostcardRepository2> orderProvider, javax.inject.Provider<Settings> storageProvider, javax.inject.Provider<RecipientRepository> userProvider, javax.inject.Provider<PaymentsRepository> paymentsRepositoryProvider) {
        return new CheckoutRepositoryFactory(checkoutProvider, postcardsApiProvider, sessionProvider, addressProvider, orderProvider, storageProvider, userProvider, paymentsRepositoryProvider);
    }

    /**
     * Each call resolves every provider again and returns a new CartRepository.
     */
    @Override
    public CartRepository get() {
        return new CartRepository(this.checkoutProvider.get(), this.postcardsApiProvider.get(), this.sessionProvider.get(), this.addressProvider.get(), this.orderProvider.get(), this.storageProvider.get(), this.userProvider.get(), this.paymentsRepositoryProvider.get());
    }
}
