/*
 * Dagger factory that creates a new SearchPresenterImpl on every get, each with the model the
 * provider returns at that moment; create only wraps the provider.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenterImpl_Factory implements Factory<SearchPresenterImpl> {
  private final Provider<SearchModel> modelProvider;

  public SearchPresenterImpl_Factory(Provider<SearchModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchPresenterImpl get() {
    return new SearchPresenterImpl(modelProvider.get());
  }

  public static SearchPresenterImpl_Factory create(Provider<SearchModel> modelProvider) {
    return new SearchPresenterImpl_Factory(modelProvider);
  }
}
