/*
 * Creates a CountryListPresenterImpl, passing it a model taken from the injected provider.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryListPresenterFactory implements Factory<CountryListPresenterImpl> {
   private final Provider<CountryListModel> modelProvider;

   public CountryListPresenterFactory(Provider<CountryListModel> modelProvider) {
      this.modelProvider = modelProvider;
   }

   public static CountryListPresenterFactory create(Provider<CountryListModel> modelProvider) {
      return new CountryListPresenterFactory(modelProvider);
   }

   @Override
   public CountryListPresenterImpl get() {
      // Each call reads the provider again, so the presenter gets whatever model instance the
      // provider returns at that moment.
      return new CountryListPresenterImpl(this.modelProvider.get());
   }
}
