/*
 * Dagger factory for CountryRepository. Each get call pulls a UserInformationRepository and a
 * PostalCodeRestrictionRepository from their providers and constructs a new CountryRepository,
 * passing user information first.
 */
package se.zendeno.postcards.repositories;

public final class CountryRepositoryFactory implements dagger.internal.Factory<CountryRepository> {
    private final javax.inject.Provider<PostalCodeRestrictionRepository> countryDataSourceProvider;
    private final javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider;

    public CountryRepositoryFactory(javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider, javax.inject.Provider<PostalCodeRestrictionRepository> countryDataSourceProvider) {
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
        this.countryDataSourceProvider = countryDataSourceProvider;
    }

    public static CountryRepositoryFactory create(javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider, javax.inject.Provider<PostalCodeRestrictionRepository> countryDataSourceProvider) {
        return new CountryRepositoryFactory(userInformationRepositoryProvider, countryDataSourceProvider);
    }

    @Override
    public CountryRepository get() {
        // Nothing is cached here; each call builds a fresh repository from whatever the providers
        // return.
        return new CountryRepository(this.userInformationRepositoryProvider.get(), this.countryDataSourceProvider.get());
    }
}
