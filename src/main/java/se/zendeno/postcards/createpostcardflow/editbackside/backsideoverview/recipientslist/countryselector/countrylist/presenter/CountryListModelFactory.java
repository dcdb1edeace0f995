/*
 * Creates a CountryListModelImpl from two injected providers: a String used as the country name,
 * and the country repository.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.repositories.CountryRepository;

public final class CountryListModelFactory implements Factory<CountryListModelImpl> {
   private final Provider<String> filterProvider;
   private final Provider<CountryRepository> countryRepositoryProvider;

   public CountryListModelFactory(Provider<String> filterProvider, Provider<CountryRepository> countryRepositoryProvider) {
      this.filterProvider = filterProvider;
      this.countryRepositoryProvider = countryRepositoryProvider;
   }

   /**
    * Static creator that takes the same two providers as the constructor.
    */
   public static CountryListModelFactory create(Provider<String> filterProvider, Provider<CountryRepository> countryRepositoryProvider) {
      return new CountryListModelFactory(filterProvider, countryRepositoryProvider);
   }

   @Override
   public CountryListModelImpl get() {
      // Each call reads both providers again and builds a fresh model, so two calls never share
      // state.
      return new CountryListModelImpl(this.filterProvider.get(), this.countryRepositoryProvider.get());
   }
}
