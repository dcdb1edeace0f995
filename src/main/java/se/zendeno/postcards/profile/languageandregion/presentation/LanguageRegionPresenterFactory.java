/*
 * Creates a new LanguageRegionPresenter on each get, built around whatever model the provider
 * returns at that time. The constructor only stores the provider, and create is a static
 * equivalent.
 */
package se.zendeno.postcards.profile.languageandregion.presentation;

public final class LanguageRegionPresenterFactory implements dagger.internal.Factory<LanguageRegionPresenter> {
    private final javax.inject.Provider<LanguageRegionModel> modelProvider;

    public LanguageRegionPresenterFactory(javax.inject.Provider<LanguageRegionModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static LanguageRegionPresenterFactory create(javax.inject.Provider<LanguageRegionModel> modelProvider) {
        return new LanguageRegionPresenterFactory(modelProvider);
    }

    @Override
    public LanguageRegionPresenter get() {
        return new LanguageRegionPresenter(modelProvider.get());
    }
}
