/*
 * Dagger factory that builds a new UpdateAppModelImpl on every get(), taking the repository from
 * its provider each time. Caching to one model per component comes from the DoubleCheck wrapper in
 * UpdateAppComponent, not from this class.
 */
package se.zendeno.postcards.updateapp.mvp;

import se.zendeno.postcards.repositories.RemoteMessageRepository;

public final class UpdateAppModelFactory implements dagger.internal.Factory<UpdateAppModelImpl> {
  private final javax.inject.Provider<RemoteMessageRepository> remoteConfigRepositoryProvider;

  public UpdateAppModelFactory(javax.inject.Provider<RemoteMessageRepository> remoteConfigRepositoryProvider) {

    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  public static UpdateAppModelFactory create(
      javax.inject.Provider<RemoteMessageRepository> remoteConfigRepositoryProvider) {
    return new UpdateAppModelFactory(remoteConfigRepositoryProvider);
  }

  @Override
  public UpdateAppModelImpl get() {
    return new UpdateAppModelImpl(remoteConfigRepositoryProvider.get());
  }
}
