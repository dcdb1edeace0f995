/*
 * Creates a FrontsidePresenterImpl from three providers: the flow-level state holder, the Settings
 * and the postcard UUID. Each get() call reads all three providers and builds a new instance, so
 * nothing is cached here.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

import java.util.UUID;

import se.zendeno.postcards.preferences.Settings;

public final class FrontsidePresenterFactory implements dagger.internal.Factory<FrontsidePresenterImpl> {
  /**
   * Fully qualified because, inside this package, the simple name FrontsidePresenter means the
   * presenter interface declared next to this class, not this flow-level type.
   */
  private final javax.inject.Provider<se.zendeno.postcards.createpostcardflow.FrontsidePresenter> stateHolderProvider;

  private final javax.inject.Provider<Settings> preferencesProvider;

  private final javax.inject.Provider<UUID> postcardIdProvider;

  public FrontsidePresenterFactory(javax.inject.Provider<se.zendeno.postcards.createpostcardflow.FrontsidePresenter> stateHolderProvider,
      javax.inject.Provider<Settings> preferencesProvider, javax.inject.Provider<UUID> postcardIdProvider) {
    this.stateHolderProvider = stateHolderProvider;
    this.preferencesProvider = preferencesProvider;
    this.postcardIdProvider = postcardIdProvider;
  }

  public static FrontsidePresenterFactory create(javax.inject.Provider<se.zendeno.postcards.createpostcardflow.FrontsidePresenter> stateHolderProvider,
      javax.inject.Provider<Settings> preferencesProvider, javax.inject.Provider<UUID> postcardIdProvider) {
    return new FrontsidePresenterFactory(stateHolderProvider, preferencesProvider, postcardIdProvider);
  }

  @Override
  public FrontsidePresenterImpl get() {
    // The constructor checks each of the three values and throws if any provider returns null.
    return new FrontsidePresenterImpl(stateHolderProvider.get(), preferencesProvider.get(), postcardIdProvider.get());
  }
}
