/*
 * Keeps the language override and region choice in Settings and exposes them as streams. The
 * override lives in a BehaviorSubject seeded from stored settings, so each new subscriber first
 * gets the current choice. setLocale persists the choice, refreshes device status and the image
 * bank, applies the locale to LocaleHelper and only then emits. Region reads come from
 * UserInformationRepository, and region writes store the ISO code in settings before asking the
 * repository to update.
 */
package se.zendeno.postcards.profile.languageandregion.presentation;

import androidx.annotation.Nullable;

import app.support.LocaleHelper;
import app.support.Optional;

import io.reactivex.Observable;

import java.util.Locale;

import se.zendeno.postcards.data.Region;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;
import se.zendeno.postcards.preferences.Settings;

public final class LanguageRegionModelImpl implements LanguageRegionModel {

    private final Settings preferences;
    private final LocaleHelper localeHelper;
    private final UserInformationRepository userInformationRepository;
    private final ImageBankRepository imageRepository;

    /**
     * Holds the override as an Optional, where Empty means no override and Present wraps the
     * chosen locale, and the subject never holds null itself.
     */
    private final io.reactivex.subjects.BehaviorSubject<Optional<Locale>> localeSubject;

    public LanguageRegionModelImpl(Settings preferences, LocaleHelper localeHelper, UserInformationRepository userInformationRepository, ImageBankRepository imageRepository) {
        this.preferences = preferences;
        this.localeHelper = localeHelper;
        this.userInformationRepository = userInformationRepository;
        this.imageRepository = imageRepository;

        final Locale mainLocale = preferences.getOverrideLocale();
        localeSubject = io.reactivex.subjects.BehaviorSubject.createDefault(mainLocale == null ? Optional.Empty.INSTANCE : new Optional.Present<>(mainLocale));
    }

    @Override
    public Observable<Optional<Locale>> observeLocale() {
        return localeSubject;
    }

    @Override
    public void setLocale(@Nullable Locale locale) {
        preferences.setOverrideLocale(locale);
        userInformationRepository.refreshDeviceStatus();
        imageRepository.refresh();
        // With no override, the helper is set to its fallback locale rather than keeping the
        // previous override.
        if (locale == null) {
            localeHelper.setOverrideLocale(localeHelper.getFallbackLocale());
        } else {
            localeHelper.setOverrideLocale(locale);
        }
        // Observers get the new value last, once the helper's locale, which the presenter reads
        // for an empty choice, is the new one.
        localeSubject.onNext(locale == null ? Optional.Empty.INSTANCE : new Optional.Present<>(locale));
    }

    @Override
    public Locale getLocale() {
        // The effective locale from the helper, which setLocale sets to the fallback when passed
        // null.
        return localeHelper.getCurrentLocale();
    }

    @Override
    public Observable<Region> observeRegion() {
        return this.userInformationRepository.getCurrentRegion();
    }

    @Override
    public void setRegion(Region region) {
        // Settings hold the new ISO code before updateRegion is called on the repository.
        this.preferences.setRegionIsoCode(region.getRegionIsoCode());
        this.userInformationRepository.updateRegion();
    }
}
