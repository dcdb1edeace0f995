package se.zendeno.postcards.repositories;

import android.content.Context;

import se.zendeno.postcards.persistence.CartStorage;

/**
 * Supplies recipient repositories; five of the dependencies are fetched from their providers on
 * each get call.
 */
public final class RecipientRepositoryFactory implements e.b.d_2<RecipientRepository> {
    private final g.a.a<CartRepository> configProvider;
    private final g.a.a<Context> contextProvider;
    private final g.a.a<CountryRepository> countryRepositoryProvider;
    private final g.a.a<CartStorage> cartStorageProvider;
    private final g.a.a<d.f.a.a> settingsProvider;
    private final g.a.a<UserInformationRepository> userInformationRepositoryProvider;

    public RecipientRepositoryFactory(g.a.a<d.f.a.a> settingsProvider, g.a.a<CartStorage> cartStorageProvider, g.a.a<CountryRepository> countryRepositoryProvider, g.a.a<UserInformationRepository> userInformationRepositoryProvider, g.a.a<CartRepository> configProvider, g.a.a<Context> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.cartStorageProvider = cartStorageProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    public static RecipientRepositoryFactory create(g.a.a<d.f.a.a> settingsProvider, g.a.a<CartStorage> cartStorageProvider, g.a.a<CountryRepository> countryRepositoryProvider, g.a.a<UserInformationRepository> userInformationRepositoryProvider, g.a.a<CartRepository> configProvider, g.a.a<Context> contextProvider) {
        return new RecipientRepositoryFactory(settingsProvider, cartStorageProvider, countryRepositoryProvider, userInformationRepositoryProvider, configProvider, contextProvider);
    }

    @Override
    public RecipientRepository get() {
        // The cart repository is wrapped lazily rather than fetched now, so it is resolved only
        // when first used; this can avoid a construction cycle. The other providers are called
        // immediately.
        return new RecipientRepository(this.settingsProvider.get(), this.cartStorageProvider.get(), this.countryRepositoryProvider.get(), this.userInformationRepositoryProvider.get(), e.b.c_2.a(this.configProvider), this.contextProvider.get());
    }
}
