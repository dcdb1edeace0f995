package se.zendeno.postcards.repositories;

import se.zendeno.postcards.preferences.Settings;

/**
 * Builds a CartRepository from eight providers; the field names differ from the types they hold,
 * so match by type.
 */
public final class CheckoutRepositoryFactory implements e.b.d_2<CartRepository> {
    private final g.a.a<UserInformationRepository> checkoutProvider;
    private final g.a.a<se.zendeno.postcards.network.postcardsapi.CartApi> postcardsApiProvider;
    private final g.a.a<PostcardRepository> sessionProvider;
    private final g.a.a<CartPriceRepository> addressProvider;
    private final g.a.a<OrderRepository> orderProvider;
    private final g.a.a<Settings> storageProvider;
    private final g.a.a<RecipientRepository> userProvider;
    private final g.a.a<PaymentsRepository> paymentsRepositoryProvider;

    /**
     * Parameter order must match the CartRepository constructor order used in get().
     */
    public CheckoutRepositoryFactory(g.a.a<UserInformationRepository> checkoutProvider, g.a.a<se.zendeno.postcards.network.postcardsapi.CartApi> postcardsApiProvider, g.a.a<PostcardRepository> sessionProvider, g.a.a<CartPriceRepository> addressProvider, g.a.a<OrderRepository> orderProvider, g.a.a<Settings> storageProvider, g.a.a<RecipientRepository> userProvider, g.a.a<PaymentsRepository> paymentsRepositoryProvider) {
        this.checkoutProvider = checkoutProvider;
        this.postcardsApiProvider = postcardsApiProvider;
        this.sessionProvider = sessionProvider;
        this.addressProvider = addressProvider;
        this.orderProvider = orderProvider;
        this.storageProvider = storageProvider;
        this.userProvider = userProvider;
        this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    }

    public static CheckoutRepositoryFactory create(g.a.a<UserInformationRepository> checkoutProvider, g.a.a<se.zendeno.postcards.network.postcardsapi.CartApi> postcardsApiProvider, g.a.a<PostcardRepository> sessionProvider, g.a.a<CartPriceRepository> addressProvider, g.a.a<OrderRepository> orderProvider, g.a.a<Settings> storageProvider, g.a.a<RecipientRepository> userProvider, g.a.a<PaymentsRepository> paymentsRepositoryProvider) {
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
