/*
 * Declares one callback that fills in a SelectLanguageFragment's dependencies.
 */
package se.zendeno.postcards.profile.languageandregion;

public interface LanguageRegionListener {

    void inject(SelectLanguageFragment activity);

}
