/*
 * Dagger factory for the overview model that keeps providers for the flow controller and the stamp
 * repository.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowController;
import se.zendeno.postcards.repositories.StampUrlRepository;

public final class BacksideOverviewModelImplProvider implements Factory<BacksideOverviewModelImpl> {

  private final Provider<CreatePostcardFlowController> stateHolderProvider;
  private final Provider<StampUrlRepository> stampRepositoryProvider;

  public BacksideOverviewModelImplProvider(
      Provider<CreatePostcardFlowController> stateHolderProvider,
      Provider<StampUrlRepository> stampRepositoryProvider) {
    this.stateHolderProvider = stateHolderProvider;
    this.stampRepositoryProvider = stampRepositoryProvider;
  }

  /**
   * This static entry point is equivalent to calling the constructor.
   */
  public static BacksideOverviewModelImplProvider create(
      Provider<CreatePostcardFlowController> stateHolderProvider,
      Provider<StampUrlRepository> stampRepositoryProvider) {
    return new BacksideOverviewModelImplProvider(stateHolderProvider, stampRepositoryProvider);
  }

  @Override
  public BacksideOverviewModelImpl get() {
    // Each call resolves both providers again and constructs a new model, which builds its streams
    // anew, so two calls yield two independent models.
    return new BacksideOverviewModelImpl(
        stateHolderProvider.get(),
        stampRepositoryProvider.get());
  }
}
