/*
 * The contract LanguageComponent implements to fill a LanguageFragment's dependencies.
 */
package se.zendeno.postcards.profile.languageandregion;

public interface LanguageInjector {
    void inject(LanguageFragment languageFragment);
}
