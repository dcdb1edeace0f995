/*
 * Dagger factory that builds a new overview presenter on each get call from whatever model the
 * provider returns.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BacksideOverviewPresenterProvider
    implements Factory<BacksideOverviewPresenter> {

  private final Provider<BacksideOverviewModel> modelProvider;

  public BacksideOverviewPresenterProvider(
      Provider<BacksideOverviewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static BacksideOverviewPresenterProvider create(
      Provider<BacksideOverviewModel> modelProvider) {
    return new BacksideOverviewPresenterProvider(modelProvider);
  }

  @Override
  public BacksideOverviewPresenter get() {
    return new BacksideOverviewPresenter(modelProvider.get());
  }
}
