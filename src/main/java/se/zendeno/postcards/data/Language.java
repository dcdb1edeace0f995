package se.zendeno.postcards.data;

import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import se.brarafen.riktigavykort.R;
import app.support.LocaleUtils;

/**
 * Languages supported by the app.
 *
 * @property flagRes flag resource id used for each supported language.
 * @property languageRes String resource id used for each supported language.
 */
public enum Language {

    ENGLISH(R.drawable.ic_flag_gb, R.string.language_english),
    SWEDISH(R.drawable.ic_flag_se, R.string.language_swedish),
    DANISH(R.drawable.ic_flag_dk, R.string.language_danish),
    NORWEGIAN(R.drawable.ic_flag_no, R.string.language_norweigan),
    FINNISH(R.drawable.ic_flag_fi, R.string.language_finnish);

    private final int flagRes;
    private final int languageRes;

    Language(int flagRes, int languageRes) {
        this.flagRes = flagRes;
        this.languageRes = languageRes;
    }

    public final int getFlagRes() {
        return flagRes;
    }

    public final int getLanguageRes() {
        return languageRes;
    }

    /**
     * Every constant has its own branch; the default branch only throws if a constant is added
     * without a locale here.
     */
    public final Locale getLocaleFromLanguage() {
        Locale locale;
        switch (this) {
            case ENGLISH:
                locale = Locale.ENGLISH;
                break;
            case SWEDISH:
                locale = LocaleUtils.SWEDEN;
                break;
            case DANISH:
                locale = LocaleUtils.DENMARK;
                break;
            case NORWEGIAN:
                locale = LocaleUtils.NORWAY;
                break;
            case FINNISH:
                locale = LocaleUtils.FINLAND;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return locale;
    }

    /**
     * Maps between supported two-letter ISO codes, Locales and Languages.
     * Codes that are blank or not supported give English.
     */
    public final static class LanguageFactory {

        private LanguageFactory() {
        }

        private final boolean isSupportedIsoCode(String isoCode) {
            return Objects.equals("en", isoCode)
                    || Objects.equals("sv", isoCode)
                    || Objects.equals("da", isoCode)
                    || Objects.equals("no", isoCode)
                    || Objects.equals("nb", isoCode)
                    || Objects.equals("nn", isoCode);
        }

        public final Locale localeOf(String languageIsoCode) {
            // Only the exact lowercase codes en, sv, da, no, nb and nn pass the supported check, and
            // anything else, including blank input, gives English. For example "sv" gives Sweden
            // and "fi" gives English.
            return !StringsKt.isBlank(languageIsoCode) && isSupportedIsoCode(languageIsoCode) ? languageIsoCode.equalsIgnoreCase("en") ? Locale.ENGLISH
                    : languageIsoCode.equalsIgnoreCase("sv") ? LocaleUtils.SWEDEN
                    : languageIsoCode.equalsIgnoreCase("da") ? LocaleUtils.DENMARK
                    : languageIsoCode.equalsIgnoreCase("nb")
                    || languageIsoCode.equalsIgnoreCase("nn")
                    || languageIsoCode.equalsIgnoreCase("no") ? LocaleUtils.NORWAY : Locale.ENGLISH : Locale.ENGLISH;
        }

        /**
         * Only the Swedish, Danish and Norwegian locales map to their own language; every other
         * locale, including null, gives English.
         */
        public final Language languageOf(Locale locale) {
            return Objects.equals(locale, LocaleUtils.SWEDEN) ? Language.SWEDISH
                    : Objects.equals(locale, LocaleUtils.DENMARK) ? Language.DANISH
                            : (Objects.equals(locale, LocaleUtils.NORWAY) ? Language.NORWEGIAN : Language.ENGLISH);
        }

    }

    /**
     * This shared factory instance is the entry point for the code to locale and locale to
     * language mappings.
     */
    public final static LanguageFactory Companion = new LanguageFactory();
}
