/*
 * Model contract exposing the language override as an observable optional locale, where empty
 * means no override, plus the effective locale and a region that can be observed and set.
 */
package se.zendeno.postcards.profile.languageandregion.presentation;

import androidx.annotation.Nullable;

import app.state.PresenterModel;
import app.support.Optional;

import io.reactivex.Observable;

import java.util.Locale;

import se.zendeno.postcards.data.Region;

public interface LanguageRegionModel extends PresenterModel {

    Observable<Optional<Locale>> observeLocale();

    void setLocale(@Nullable Locale locale);

    Locale getLocale();

    Observable<Region> observeRegion();

    void setRegion(Region region);
}
