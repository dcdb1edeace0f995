/*
 * Dagger factory for this package's RecipientRepository, wiring six providers into its constructor
 * on each get call. Five dependencies are resolved at once. The CartRepository provider is instead
 * wrapped in DoubleCheck.lazy, so that repository is obtained only when the Lazy is first read,
 * and that Lazy then caches it.
 */
package se.zendeno.postcards.repositories;

import android.content.Context;


public final class RecipientRepositoryFactory implements dagger.internal.Factory<RecipientRepository> {
    private final javax.inject.Provider<CartRepository> configProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<CountryRepository> countryRepositoryProvider;
    /**
     * Fully qualified because it shares its simple name with the RecipientRepository class this
     * factory produces.
     */
    private final javax.inject.Provider<se.zendeno.postcards.persistence.RecipientRepository> cartStorageProvider;
    private final javax.inject.Provider<com.squareup.sqlbrite3.BriteContentResolver> settingsProvider;
    private final javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider;

    public RecipientRepositoryFactory(javax.inject.Provider<com.squareup.sqlbrite3.BriteContentResolver> settingsProvider, javax.inject.Provider<se.zendeno.postcards.persistence.RecipientRepository> cartStorageProvider, javax.inject.Provider<CountryRepository> countryRepositoryProvider, javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider, javax.inject.Provider<CartRepository> configProvider, javax.inject.Provider<Context> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.cartStorageProvider = cartStorageProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    public static RecipientRepositoryFactory create(javax.inject.Provider<com.squareup.sqlbrite3.BriteContentResolver> settingsProvider, javax.inject.Provider<se.zendeno.postcards.persistence.RecipientRepository> cartStorageProvider, javax.inject.Provider<CountryRepository> countryRepositoryProvider, javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider, javax.inject.Provider<CartRepository> configProvider, javax.inject.Provider<Context> contextProvider) {
        return new RecipientRepositoryFactory(settingsProvider, cartStorageProvider, countryRepositoryProvider, userInformationRepositoryProvider, configProvider, contextProvider);
    }

    @Override
    public RecipientRepository get() {
        // Argument order must match the constructor: content resolver, persistence store, country
        // repository, user information, lazy cart repository, then context. A fresh Lazy is made
        // on each get call, so the cached CartRepository is not shared between instances.
        return new RecipientRepository(this.settingsProvider.get(), this.cartStorageProvider.get(), this.countryRepositoryProvider.get(), this.userInformationRepositoryProvider.get(), dagger.internal.DoubleCheck.lazy(this.configProvider), this.contextProvider.get());
    }
}
