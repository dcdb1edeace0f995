package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowController;
import se.zendeno.postcards.repositories.ColorPalette;
import se.zendeno.postcards.repositories.FontRepository;

/**
 * Builds a fresh TextToolPresenter on every get(); nothing is cached here, so each call reads all
 * five sources again.
 */
public final class TextToolsFactory implements e.b.d_2<TextToolPresenter> {
  private final g.a.a<CreatePostcardFlowController> sessionProvider;

  private final g.a.a<ColorPalette> repositoryProvider;

  private final g.a.a<FontRepository> storeProvider;

  private final g.a.a<UUID> postcardIdProvider;

  private final g.a.a<Boolean> enabledProvider;

  public TextToolsFactory(g.a.a<CreatePostcardFlowController> sessionProvider,
      g.a.a<ColorPalette> repositoryProvider, g.a.a<FontRepository> storeProvider,
      g.a.a<UUID> postcardIdProvider, g.a.a<Boolean> enabledProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.postcardIdProvider = postcardIdProvider;
    this.enabledProvider = enabledProvider;
  }

  public static TextToolsFactory create(g.a.a<CreatePostcardFlowController> sessionProvider,
      g.a.a<ColorPalette> repositoryProvider, g.a.a<FontRepository> storeProvider,
      g.a.a<UUID> postcardIdProvider, g.a.a<Boolean> enabledProvider) {
    return new TextToolsFactory(sessionProvider, repositoryProvider, storeProvider, postcardIdProvider, enabledProvider);
  }

  @Override
  public TextToolPresenter get() {
    // The Boolean from enabledProvider is unboxed, so a null from that source throws a
    // NullPointerException here.
    return new TextToolPresenter(sessionProvider.get(), repositoryProvider.get(), storeProvider.get(), postcardIdProvider.get(), enabledProvider.get().booleanValue());
  }
}
