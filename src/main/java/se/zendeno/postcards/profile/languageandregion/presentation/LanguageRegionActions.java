/*
 * Presenter contract, bound to a LanguageRegionView, that receives the user's region and language
 * picks.
 */
package se.zendeno.postcards.profile.languageandregion.presentation;

import app.state.MvpPresenter;

import se.zendeno.postcards.data.Language;
import se.zendeno.postcards.data.Region;

public interface LanguageRegionActions extends MvpPresenter<LanguageRegionView> {

    void onRegionSelected(Region region);

    void onLanguageSelected(Language language);
}
