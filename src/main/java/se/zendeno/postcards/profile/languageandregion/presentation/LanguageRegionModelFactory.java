/*
 * Builds LanguageRegionModelImpl instances for Dagger. It keeps one provider per dependency, and
 * on each get it asks every provider for a value and passes the four results to a new model in
 * constructor order. Nothing is resolved or cached until get runs, so each call yields a fresh
 * model.
 */
package se.zendeno.postcards.profile.languageandregion.presentation;

import app.support.LocaleHelper;

import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;
import se.zendeno.postcards.preferences.Settings;

public final class LanguageRegionModelFactory implements dagger.internal.Factory<LanguageRegionModelImpl> {
    private final javax.inject.Provider<Settings> settingsProvider;
    private final javax.inject.Provider<LocaleHelper> localeHelperProvider;
    private final javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider;
    private final javax.inject.Provider<ImageBankRepository> imageRepositoryProvider;

    /**
     * Only stores the providers and calls none of them, so dependencies are resolved at get time.
     */
    public LanguageRegionModelFactory(javax.inject.Provider<Settings> settingsProvider, javax.inject.Provider<LocaleHelper> localeHelperProvider, javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider, javax.inject.Provider<ImageBankRepository> imageRepositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.localeHelperProvider = localeHelperProvider;
        this.userInformationRepositoryProvider = userInformationRepositoryProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static LanguageRegionModelFactory create(javax.inject.Provider<Settings> settingsProvider, javax.inject.Provider<LocaleHelper> localeHelperProvider, javax.inject.Provider<UserInformationRepository> userInformationRepositoryProvider, javax.inject.Provider<ImageBankRepository> imageRepositoryProvider) {
        return new LanguageRegionModelFactory(settingsProvider, localeHelperProvider, userInformationRepositoryProvider, imageRepositoryProvider);
    }

    @Override
    public LanguageRegionModelImpl get() {
        return new LanguageRegionModelImpl(settingsProvider.get(), localeHelperProvider.get(), userInformationRepositoryProvider.get(), imageRepositoryProvider.get());
    }
}
