/*
 * Immutable country record. Every public constructor ends in the four-argument one, which rejects
 * null for the code, name and rule before setting any field, and the three-argument form fills in
 * the flag from CountryCodeMap.
 */
package se.zendeno.postcards.data;

/**
 * Country with a code, a display name and a postal code rule, all required. The flag icon may be
 * null.
 */
public final class Country {
    private final String countryCode;
    private final String name;
    private final PostalCodeRule postalCodeFormat;
    private final Integer flagIcon;

    // Flag icon defaults to the one mapped to the country code when bit 8 of mask is set
    public Country(String countryCode, String name, PostalCodeRule postalCodeFormat, Integer flagIcon, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // With bit 8 set, the flag comes from the country code map; a code with no entry gives a
        // null flag.
        this(countryCode, name, postalCodeFormat, (mask & 8) != 0 ? (Integer) CountryCodeMap.getCountryCodes().get(countryCode) : flagIcon);
    }

    // Flag icon looked up from the country code
    public Country(String countryCode, String name, PostalCodeRule postalCodeFormat) {
        // Mask 8 with a null flag triggers the lookup, and the flag argument is ignored whenever
        // that bit is set: "SE" gets R.drawable.ic_flag_se, while "US" or lower-case "se" has no
        // entry and gives a null flag.
        this(countryCode, name, postalCodeFormat, null, 8, null);
    }

    public Country(String countryCode, String name, PostalCodeRule postalCodeFormat, Integer flagIcon) {
        // These checks throw before any field is set, so a built Country never holds a null code,
        // name or rule.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postalCodeFormat, "postalCodeFormat");
        this.countryCode = countryCode;
        this.name = name;
        this.postalCodeFormat = postalCodeFormat;
        this.flagIcon = flagIcon;
    }

    @Override
    public boolean equals(Object object) {
        // Apart from the identity case, all four fields must match, compared null-safely.
        if (this != object) {
            // The flag icon takes part in equality, so the same country with and without a
            // looked-up flag compares unequal.
            if (object instanceof Country && kotlin.jvm.internal.Intrinsics.areEqual(this.countryCode, ((Country)object).countryCode) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, ((Country)object).name) && kotlin.jvm.internal.Intrinsics.areEqual(this.postalCodeFormat, ((Country)object).postalCodeFormat) && kotlin.jvm.internal.Intrinsics.areEqual(this.flagIcon, ((Country)object).flagIcon)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final Integer getFlagIcon() {
        return this.flagIcon;
    }

    public final String getName() {
        return this.name;
    }

    public final PostalCodeRule getPostalCodeFormat() {
        return this.postalCodeFormat;
    }

    @Override
    public int hashCode() {
        // The null branches for code, name and rule never fire, as the constructor rejects null; a
        // null flag adds 0, so such a country hashes to ((code * 31 + name) * 31 + rule) * 31,
        // each term being that field's hash.
        int flagIconHash = 0;
        int countryCodeHash = this.countryCode != null ? this.countryCode.hashCode() : 0;
        int nameHash = this.name != null ? this.name.hashCode() : 0;
        PostalCodeRule postalCodeRule = this.postalCodeFormat;
        int postalCodeFormatHash = postalCodeRule != null ? postalCodeRule.hashCode() : 0;
        Integer flagIcon = this.flagIcon;
        if (flagIcon != null) {
            flagIconHash = flagIcon.hashCode();
        }
        return ((countryCodeHash * 31 + nameHash) * 31 + postalCodeFormatHash) * 31 + flagIconHash;
    }

    @Override
    public String toString() {
        // Printed as "Country", not the class name.
        return "Country(countryCode=" + this.countryCode + ", name=" + this.name + ", postalCodeFormat=" + this.postalCodeFormat + ", flagIcon=" + this.flagIcon + ")";
    }
}
