package se.zendeno.postcards.updateapp.mvp;

import se.zendeno.postcards.repositories.RemoteMessageRepository;

/**
 * Makes a new model on each get, using a repository from the given provider.
 */
public final class UpdateAppModelFactory implements e.b.d_2<UpdateAppModelImpl> {
  private final g.a.a<RemoteMessageRepository> remoteConfigRepositoryProvider;

  public UpdateAppModelFactory(g.a.a<RemoteMessageRepository> remoteConfigRepositoryProvider) {

    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  public static UpdateAppModelFactory create(
      g.a.a<RemoteMessageRepository> remoteConfigRepositoryProvider) {
    return new UpdateAppModelFactory(remoteConfigRepositoryProvider);
  }

  @Override
  public UpdateAppModelImpl get() {
    return new UpdateAppModelImpl(remoteConfigRepositoryProvider.get());
  }
}
