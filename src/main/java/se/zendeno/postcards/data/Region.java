/*
 * Lists the selectable regions, each with a region code, a flag drawable and the currency code
 * used for its prices. A region is found by scanning the constants for a matching code. When none
 * matches, it comes from the current locale instead. The static findRegion and its Companion both
 * follow that path.
 */
package se.zendeno.postcards.data;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import se.brarafen.riktigavykort.R;
import app.support.LocaleUtils;

public enum Region {
    SWEDEN("SE", R.drawable.ic_flag_se, "SEK"),
    DENMARK("DK", R.drawable.ic_flag_dk, "DKK"),
    NORWAY("NO", R.drawable.ic_flag_no, "NOK"),
    /**
     * FINLAND carries the currency code "EUR", so any price shown for it uses that code.
     */
    FINLAND("FI", R.drawable.ic_flag_fi, "EUR"),
    /**
     * GLOBAL matches the code EN. It is also the locale fallback for any locale not listed in
     * defaultRegionForLocale.
     */
    GLOBAL("EN", R.drawable.ic_global_21dp, "EUR");

    public static final Companion Companion = new Companion(null);
    private final String regionIsoCode;
    private final int flagRes;
    private final String currencyIsoCode;

    Region(String regionIsoCode, int flagRes, String currencyIsoCode) {
        this.regionIsoCode = regionIsoCode;
        this.flagRes = flagRes;
        this.currencyIsoCode = currencyIsoCode;
    }

    public final String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public final int getFlagRes() {
        return flagRes;
    }

    public final String getRegionIsoCode() {
        return regionIsoCode;
    }

    // The region with the given ISO code, else the default for the locale (see Companion)
    public static Region findRegion(String isoCode, Locale currentLocale) {
        return Companion.findRegion(isoCode, currentLocale);
    }

    public static final class Companion {
        private Companion() {
        }

        // Falls back to a region derived from the locale when no region has the given ISO code
        public final Region findRegion(String isoCode, Locale currentLocale) {
            Intrinsics.checkNotNullParameter(currentLocale, "currentLocale");
            // Scans the constants in declaration order and compares codes with case-sensitive
            // equality. A null code, an unknown code, or a lower-case code such as se finds
            // nothing.
            final Region[] values = values();
            Region region = null;
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                Region candidate = values[i];
                if (Intrinsics.areEqual(candidate.getRegionIsoCode(), isoCode)) {
                    region = candidate;
                    break;
                }
                ++i;
            }
            // For example, findRegion("XX", Locale.US) matches no code and falls back to the
            // locale, where the English branch gives SWEDEN.
            return region == null ? defaultRegionForLocale(currentLocale) : region;
        }

        private final Region defaultRegionForLocale(Locale currentLocale) {

            // Locale equality is exact, so Locale.ENGLISH matches only a plain English locale with
            // no country. English for any other country, such as en_AU, falls through to GLOBAL,
            // while the three English locales listed map to SWEDEN.
            final Region region =
                    Intrinsics.areEqual(currentLocale, LocaleUtils.SWEDEN)
                            ? SWEDEN
                            : Intrinsics.areEqual(currentLocale, LocaleUtils.NORWAY)
                            ? NORWAY
                            : Intrinsics.areEqual(currentLocale, LocaleUtils.DENMARK)
                            ? DENMARK
                            : Intrinsics.areEqual(currentLocale, LocaleUtils.FINLAND)
                            ? FINLAND
                            : Intrinsics.areEqual(currentLocale, Locale.ENGLISH) || Intrinsics.areEqual(currentLocale, Locale.UK) || Intrinsics.areEqual(currentLocale, Locale.US)
                            ? SWEDEN : GLOBAL;

            return region;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
