/*
 * Dagger factory that creates a new DraftsPresenterImpl on every get(), passing it whatever
 * DraftsModel the provider returns at that call; create wraps a provider in a new factory.
 */
package se.zendeno.postcards.start.drafts.overview;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftsPresenterImplFactory implements Factory<DraftsPresenterImpl> {
  private final Provider<DraftsModel> modelProvider;

  public DraftsPresenterImplFactory(Provider<DraftsModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public DraftsPresenterImpl get() {
    return new DraftsPresenterImpl(modelProvider.get());
  }

  public static DraftsPresenterImplFactory create(Provider<DraftsModel> modelProvider) {
    return new DraftsPresenterImplFactory(modelProvider);
  }
}
