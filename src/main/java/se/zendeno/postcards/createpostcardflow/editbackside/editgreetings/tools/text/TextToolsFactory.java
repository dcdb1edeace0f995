/*
 * Builds a TextToolPresenter from five providers: the flow controller, the color palette, the font
 * repository, the postcard UUID and an enabled flag. The constructor only stores the providers.
 * Nothing is read from them until get(), so each get() call asks every provider afresh and
 * constructs a new presenter.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowController;
import se.zendeno.postcards.repositories.ColorPalette;
import se.zendeno.postcards.repositories.FontRepository;

public final class TextToolsFactory implements dagger.internal.Factory<TextToolPresenter> {
  private final javax.inject.Provider<CreatePostcardFlowController> sessionProvider;

  private final javax.inject.Provider<ColorPalette> repositoryProvider;

  private final javax.inject.Provider<FontRepository> storeProvider;

  private final javax.inject.Provider<UUID> postcardIdProvider;

  private final javax.inject.Provider<Boolean> enabledProvider;

  public TextToolsFactory(javax.inject.Provider<CreatePostcardFlowController> sessionProvider,
      javax.inject.Provider<ColorPalette> repositoryProvider, javax.inject.Provider<FontRepository> storeProvider,
      javax.inject.Provider<UUID> postcardIdProvider, javax.inject.Provider<Boolean> enabledProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.postcardIdProvider = postcardIdProvider;
    this.enabledProvider = enabledProvider;
  }

  /**
   * A static factory that matches the constructor and adds no caching or validation.
   */
  public static TextToolsFactory create(javax.inject.Provider<CreatePostcardFlowController> sessionProvider,
      javax.inject.Provider<ColorPalette> repositoryProvider, javax.inject.Provider<FontRepository> storeProvider,
      javax.inject.Provider<UUID> postcardIdProvider, javax.inject.Provider<Boolean> enabledProvider) {
    return new TextToolsFactory(sessionProvider, repositoryProvider, storeProvider, postcardIdProvider, enabledProvider);
  }

  @Override
  public TextToolPresenter get() {
    // The Boolean from enabledProvider is unboxed with booleanValue(), so a null from that
    // provider throws NullPointerException here.
    return new TextToolPresenter(sessionProvider.get(), repositoryProvider.get(), storeProvider.get(), postcardIdProvider.get(), enabledProvider.get().booleanValue());
  }
}
