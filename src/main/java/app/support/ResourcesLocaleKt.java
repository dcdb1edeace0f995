/*
 * Switches a Resources object to a locale, skipping the update when the locale already matches.
 */
package app.support;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ResourcesLocaleKt {

    public static final boolean setLocale(Resources $this$setLocale, Locale locale) {
        Intrinsics.checkNotNullParameter($this$setLocale, "$this$setLocale");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Configuration configuration = $this$setLocale.getConfiguration();
        if (Intrinsics.areEqual(locale, configuration.locale)) {
            return false;
        }
        // Works on a copy of the current configuration and returns true only after
        // updateConfiguration has applied it.
        Configuration newConfiguration = new Configuration(configuration);
        newConfiguration.setLocale(locale);
        $this$setLocale.updateConfiguration(newConfiguration, $this$setLocale.getDisplayMetrics());
        return true;
    }
}
