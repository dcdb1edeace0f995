/*
 * Converts between Locale objects and strings of the form "language" or "language_country".
 * parseLocale reads letter runs with parseLanguage, and format builds the same shape back. Also
 * holds four Nordic locale constants.
 */
package app.support;

import java.util.Locale;

public final class LocaleUtils {
    public static final Locale SWEDEN = new Locale("sv", "SE");
    public static final Locale DENMARK = new Locale("da", "DK");
    public static final Locale NORWAY = new Locale("nb", "NO");
    public static final Locale FINLAND = new Locale("fi", "FI");

    /** @noinspection ControlFlowStatementWithoutBraces*/
    private static final int parseLanguage(String localeString, StringBuilder buffer, int ix) {
        // Appends ASCII letters starting at ix. It returns the index of the first non-letter, or
        // the length if the run reaches the end. For example, "sv_SE" from 0 appends "sv" and
        // returns 2.
        for (int i = ix, n = localeString.length(); i < n; i++) {
            char char_ = localeString.charAt(i);
            if (('a' <= char_ && char_ <= 'z') || ('A' <= char_ && char_ <= 'Z'))
                buffer.append(char_);
            else
                // Index of the first non-letter character.
                return i;
        }
        return localeString.length();
    }

    /**
     * Null gives null; an empty country gives the language alone.
     */
    public static final String format(Locale locale) {
        if (locale == null)
            return null;

        String country = locale.getCountry();
        return (country != null && !(country.length() == 0))
                ? locale.getLanguage() + "_" + country
                : locale.getLanguage();
    }

    /**
     * parse given {@code localeString} given in {@link Locale#toString()} format.
     */
    public static final Locale parseLocale(String localeString) {
        if (localeString == null) {
            return null;
        }

        StringBuilder language = new StringBuilder(2);
        int ix = parseLanguage(localeString, language, 0);
        if (!(language.length() > 0)) {
            throw new IllegalArgumentException(localeString + " is not a valid locale");
        }

        if (ix == localeString.length()) {
            return new Locale(language.toString());
        }

        StringBuilder country = new StringBuilder(2);
        // The single separator character is skipped without being checked. For "sv_SE", the
        // country read starts at 3, gives "SE" and ends at 5, which equals the length. "sv_"
        // (empty country) and "sv_SE_x" (stops at 5, not 7) both throw.
        ix = parseLanguage(localeString, country, ix + 1);
        if (!(!(country.length() == 0) && ix == localeString.length())) {
            throw new IllegalArgumentException(localeString + " is not a valid locale");
        }

        return new Locale(language.toString(), country.toString());
    }
}
