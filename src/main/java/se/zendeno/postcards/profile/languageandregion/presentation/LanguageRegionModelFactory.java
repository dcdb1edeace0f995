package se.zendeno.postcards.profile.languageandregion.presentation;

import app.support.LocaleHelper;

import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;
import se.zendeno.postcards.preferences.Settings;

/**
 * Factory that builds LanguageRegionModelImpl from four provider fields.
 */
public final class LanguageRegionModelFactory implements e.b.d_2<LanguageRegionModelImpl> {
    private final g.a.a<Settings> settingsProvider;
    private final g.a.a<LocaleHelper> localeHelperProvider;
    private final g.a.a<UserInformationRepository> userInformationRepositoryProvider;
    private final g.a.a<ImageBankRepository> imageRepositoryProvider;

    public LanguageRegionModelFactory(g.a.a<Settings> settingsProvider, g.a.a<LocaleHelper> localeHelperProvider, g.a.a<UserInformationRepository> userInformationRepositoryProvider, g.a.a<ImageBankRepository> imageRepositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.localeHelperProvider = localeHelperProvider;
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
    }

    public static LanguageRegionModelFactory create(g.a.a<Settings> settingsProvider, g.a.a<LocaleHelper> localeHelperProvider, g.a.a<UserInformationRepository> userInformationRepositoryProvider, g.a.a<ImageBankRepository> imageRepositoryProvider) {
        return new LanguageRegionModelFactory(settingsProvider, localeHelperProvider, userInformationRepositoryProvider, imageRepositoryProvider);
    }

    @Override
    public LanguageRegionModelImpl get() {
        return new LanguageRegionModelImpl(settingsProvider.get(), localeHelperProvider.get(), userInformationRepositoryProvider.get(), imageRepositoryProvider.get());
    }
}
