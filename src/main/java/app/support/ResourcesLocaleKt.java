package app.support;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import kotlin.jvm.c.l;

public final class ResourcesLocaleKt {

    /**
     * Returns true only when the locale actually changed; an equal locale leaves the configuration
     * untouched.
     */
    public static final boolean setLocale(Resources $this$setLocale, Locale locale) {
        l.f($this$setLocale, "$this$setLocale");
        l.f(locale, "locale");
        Configuration configuration = $this$setLocale.getConfiguration();
        if (l.b(locale, configuration.locale)) {
            return false;
        }
        // Works on a copy so the configuration returned by the resources is not changed in place
        // before updateConfiguration.
        Configuration newConfiguration = new Configuration(configuration);
        newConfiguration.setLocale(locale);
        $this$setLocale.updateConfiguration(newConfiguration, $this$setLocale.getDisplayMetrics());
        return true;
    }
}
