/*
 * Dagger factory for CartPriceRepository. Each get call pulls a UserInformationRepository and a
 * PostcardsRepository from their providers and builds a new repository from them, so any sharing
 * across calls depends on how the component scopes these bindings.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.network.postcardsapi.PostcardsRepository;

public final class CartPriceRepositoryFactory implements dagger.internal.Factory<CartPriceRepository> {
    private final javax.inject.Provider<PostcardsRepository> pricesApiServiceProvider;
    private final javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider;

    public CartPriceRepositoryFactory(javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider, javax.inject.Provider<PostcardsRepository> pricesApiServiceProvider) {
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
        this.pricesApiServiceProvider = pricesApiServiceProvider;
    }

    public static CartPriceRepositoryFactory create(javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider, javax.inject.Provider<PostcardsRepository> pricesApiServiceProvider) {
        return new CartPriceRepositoryFactory(userInformationRepositoryProvider, pricesApiServiceProvider);
    }

    @Override
    public CartPriceRepository get() {
        // Argument order matters: the constructor takes user information first and then the prices
        // service, which matches this factory's own constructor order.
        return new CartPriceRepository(this.userInformationRepositoryProvider.get(), this.pricesApiServiceProvider.get());
    }
}
