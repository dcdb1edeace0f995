/*
 * Screen contract the presenter drives: showRegion gets the region and the locale for naming it,
 * and showLanguage gets the language and whether no override is set.
 */
package se.zendeno.postcards.profile.languageandregion.presentation;

import app.state.PresenterView;

import java.util.Locale;

import se.zendeno.postcards.data.Language;
import se.zendeno.postcards.data.Region;

public interface LanguageRegionView extends PresenterView {

    void showRegion(Region region, Locale locale);

    void showLanguage(Language language, boolean useSystemLanguage);
}
