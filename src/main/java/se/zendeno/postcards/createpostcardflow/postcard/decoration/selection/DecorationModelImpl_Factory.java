/*
 * Dagger factory that builds a new DecorationModelImpl on each get() call. It reads the state
 * holder and render scheduler from their providers at that moment, not when the factory is
 * created.
 */
package se.zendeno.postcards.createpostcardflow.postcard.decoration.selection;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.PostcardFlowViewModel;

public final class DecorationModelImpl_Factory implements Factory<DecorationModelImpl> {
  private final Provider<PostcardFlowViewModel> stateHolderProvider;

  private final Provider<Scheduler> renderSchedulerProvider;

  public DecorationModelImpl_Factory(
      Provider<PostcardFlowViewModel> stateHolderProvider,
      Provider<Scheduler> renderSchedulerProvider) {
    this.stateHolderProvider = stateHolderProvider;
    this.renderSchedulerProvider = renderSchedulerProvider;
  }

  @Override
  public DecorationModelImpl get() {
    // Providers are read in constructor order: the state holder first, then the scheduler.
    return new DecorationModelImpl(stateHolderProvider.get(), renderSchedulerProvider.get());
  }

  /**
   * Static helper that does the same as calling the constructor.
   */
  public static DecorationModelImpl_Factory create(
      Provider<PostcardFlowViewModel> stateHolderProvider,
      Provider<Scheduler> renderSchedulerProvider) {
    return new DecorationModelImpl_Factory(stateHolderProvider, renderSchedulerProvider);
  }
}
