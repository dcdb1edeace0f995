package se.zendeno.postcards.repositories;

import se.zendeno.postcards.network.postcardsapi.PostcardsRepository;

/**
 * Creates a new repository on each get call, fetching both dependencies from their providers at
 * that moment.
 */
public final class CartPriceRepositoryFactory implements e.b.d_2<CartPriceRepository> {
    private final g.a.a<PostcardsRepository> pricesApiServiceProvider;
    private final g.a.a<UserInformationRepository> userInformationRepositoryProvider;

    public CartPriceRepositoryFactory(g.a.a<UserInformationRepository> userInformationRepositoryProvider, g.a.a<PostcardsRepository> pricesApiServiceProvider) {
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
        this.pricesApiServiceProvider = pricesApiServiceProvider;
    }

    public static CartPriceRepositoryFactory create(g.a.a<UserInformationRepository> userInformationRepositoryProvider, g.a.a<PostcardsRepository> pricesApiServiceProvider) {
        return new CartPriceRepositoryFactory(userInformationRepositoryProvider, pricesApiServiceProvider);
    }

    @Override
    public CartPriceRepository get() {
        // The repository builds its region stream in its constructor, so both providers must be
        // ready here.
        return new CartPriceRepository(this.userInformationRepositoryProvider.get(), this.pricesApiServiceProvider.get());
    }
}
