package se.zendeno.postcards.repositories;

/**
 * Creates a new country repository on each get call, taking both dependencies from their providers
 * at that moment.
 */
public final class CountryRepositoryFactory implements e.b.d_2<CountryRepository> {
    private final g.a.a<PostalCodeRestrictionRepository> countryDataSourceProvider;
    private final g.a.a<UserInformationRepository> userInformationRepositoryProvider;

    public CountryRepositoryFactory(g.a.a<UserInformationRepository> userInformationRepositoryProvider, g.a.a<PostalCodeRestrictionRepository> countryDataSourceProvider) {
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
        this.countryDataSourceProvider = countryDataSourceProvider;
    }

    public static CountryRepositoryFactory create(g.a.a<UserInformationRepository> userInformationRepositoryProvider, g.a.a<PostalCodeRestrictionRepository> countryDataSourceProvider) {
        return new CountryRepositoryFactory(userInformationRepositoryProvider, countryDataSourceProvider);
    }

    @Override
    public CountryRepository get() {
        return new CountryRepository(this.userInformationRepositoryProvider.get(), this.countryDataSourceProvider.get());
    }
}
