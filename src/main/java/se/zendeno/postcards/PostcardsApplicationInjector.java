/*
 * Static setters that write the locale helper, the settings and the locale-change listener into
 * PostcardsApplication's public fields; initLocale and onCreate there throw if any of these is
 * still null when read.
 */
package se.zendeno.postcards;

import app.support.LocaleHelper;

import se.zendeno.postcards.preferences.Settings;
import se.zendeno.postcards.util.LocaleChangeListener;

public final class PostcardsApplicationInjector {

	public static void setLocaleHelper(PostcardsApplication postcardsApplication, LocaleHelper localeHelper) {
		postcardsApplication.localeHelper = localeHelper;
	}

	public static void setPreferences(PostcardsApplication postcardsApplication, Settings settings) {
		postcardsApplication.preferences = settings;
	}

	public static void setUpdateLanguageHelper(PostcardsApplication postcardsApplication, LocaleChangeListener localeChangeListener) {
		postcardsApplication.updateLanguageHelper = localeChangeListener;
	}
}
