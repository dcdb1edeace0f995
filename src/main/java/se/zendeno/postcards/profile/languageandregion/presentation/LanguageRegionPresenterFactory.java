package se.zendeno.postcards.profile.languageandregion.presentation;

/**
 * Factory that builds a new LanguageRegionPresenter on every get().
 */
public final class LanguageRegionPresenterFactory implements e.b.d_2<LanguageRegionPresenter> {
    private final g.a.a<LanguageRegionModel> modelProvider;

    public LanguageRegionPresenterFactory(g.a.a<LanguageRegionModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static LanguageRegionPresenterFactory create(g.a.a<LanguageRegionModel> modelProvider) {
        return new LanguageRegionPresenterFactory(modelProvider);
    }

    @Override
    public LanguageRegionPresenter get() {
        // Each presenter gets the model its provider returns at this call.
        return new LanguageRegionPresenter(modelProvider.get());
    }
}
