/*
 * Dagger-style provider for the front text tool model. Each get() reads all four providers again
 * and builds a new model, so nothing is cached between gets. The id provider may give null, which
 * the model treats as a new text.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.text;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;
import se.zendeno.postcards.repositories.ColorPalette;
import se.zendeno.postcards.repositories.FontRepository;

/**
 * Builds a new FrontsideTextToolModel on every get() from the front state holder, the colours, the
 * fonts and the id of the text being edited (null for a new text).
 */
public final class FrontsideTextToolModelFactory implements dagger.internal.Factory<FrontsideTextToolModel> {
  /**
   * Held as providers, not values, so nothing is resolved until get() runs.
   */
  private final javax.inject.Provider<FrontsidePresenter> stateHolderProvider;

  private final javax.inject.Provider<ColorPalette> colorPaletteProvider;

  private final javax.inject.Provider<FontRepository> fontRepositoryProvider;

  private final javax.inject.Provider<UUID> idProvider;

  public FrontsideTextToolModelFactory(javax.inject.Provider<FrontsidePresenter> stateHolderProvider,
      javax.inject.Provider<ColorPalette> colorPaletteProvider, javax.inject.Provider<FontRepository> fontRepositoryProvider,
      javax.inject.Provider<UUID> idProvider) {
    this.stateHolderProvider = stateHolderProvider;
    this.colorPaletteProvider = colorPaletteProvider;
    this.fontRepositoryProvider = fontRepositoryProvider;
    this.idProvider = idProvider;
  }

  /**
   * Gives the same result as calling the constructor with these providers.
   */
  public static FrontsideTextToolModelFactory create(javax.inject.Provider<FrontsidePresenter> stateHolderProvider,
      javax.inject.Provider<ColorPalette> colorPaletteProvider, javax.inject.Provider<FontRepository> fontRepositoryProvider,
      javax.inject.Provider<UUID> idProvider) {
    return new FrontsideTextToolModelFactory(stateHolderProvider, colorPaletteProvider, fontRepositoryProvider, idProvider);
  }

  @Override
  public FrontsideTextToolModel get() {
    // The arguments follow the model constructor's order: state holder, palette, fonts, id.
    return new FrontsideTextToolModel(stateHolderProvider.get(), colorPaletteProvider.get(), fontRepositoryProvider.get(),
        idProvider.get());
  }
}
