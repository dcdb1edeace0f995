/*
 * Assigns LanguageFragment's public presenter and localeHelper fields directly, with no null
 * checks. LanguageComponent calls both setters while injecting.
 */
package se.zendeno.postcards.profile.languageandregion;

import app.support.LocaleHelper;
import se.zendeno.postcards.profile.languageandregion.presentation.LanguageRegionActions;

public final class LanguageFragmentInjector {
  public static void setLocaleHelper(LanguageFragment instance, LocaleHelper localeHelper) {
    instance.localeHelper = localeHelper;
  }

  public static void setPresenter(LanguageFragment instance, LanguageRegionActions presenter) {
    instance.presenter = presenter;
  }
}
