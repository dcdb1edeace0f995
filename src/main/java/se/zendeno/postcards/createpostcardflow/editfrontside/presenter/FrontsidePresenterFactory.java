package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.CreatePostcardStateHolder;
import se.zendeno.postcards.preferences.Settings;

/**
 * Each get() call reads all three sources and builds a new presenter, so callers do not share an
 * instance through this class.
 */
public final class FrontsidePresenterFactory implements e.b.d_2<FrontsidePresenterImpl> {
  private final g.a.a<CreatePostcardStateHolder> stateHolderProvider;

  private final g.a.a<Settings> preferencesProvider;

  private final g.a.a<UUID> postcardIdProvider;

  public FrontsidePresenterFactory(g.a.a<CreatePostcardStateHolder> stateHolderProvider,
      g.a.a<Settings> preferencesProvider, g.a.a<UUID> postcardIdProvider) {
    this.stateHolderProvider = stateHolderProvider;
    this.preferencesProvider = preferencesProvider;
    this.postcardIdProvider = postcardIdProvider;
  }

  public static FrontsidePresenterFactory create(g.a.a<CreatePostcardStateHolder> stateHolderProvider,
      g.a.a<Settings> preferencesProvider, g.a.a<UUID> postcardIdProvider) {
    return new FrontsidePresenterFactory(stateHolderProvider, preferencesProvider, postcardIdProvider);
  }

  @Override
  public FrontsidePresenterImpl get() {
    // The constructor checks its arguments with l.f, so a null from any of the sources fails here.
    return new FrontsidePresenterImpl(stateHolderProvider.get(), preferencesProvider.get(), postcardIdProvider.get());
  }
}
