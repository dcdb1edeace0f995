/*
 * Immutable value holding one recipient's address fields plus an optional resolved Country. It
 * follows the Kotlin data class pattern: copy$default fills unspecified fields from an existing
 * instance through a bit mask. equals, hashCode and toString cover all seven fields with
 * null-aware handling, so two recipients are equal exactly when every field matches.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.data.Country;

public final class ContactRecipient {
    private final String name;
    private final String co;
    private final String street;
    private final String postcode;
    private final String city;
    private final String countryCodeOrName;
    /**
     * May be null, as the default-argument constructor shows; it is stored beside
     * countryCodeOrName, and equals compares the two separately.
     */
    private final Country country;

    // Default-argument constructor: bit 64 of the mask leaves the country out (null).
    public ContactRecipient(String name, String co, String street, String postcode, String city, String countryCodeOrName, Country country, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(name, co, street, postcode, city, countryCodeOrName, (mask & 64) != 0 ? null : country);
    }

    public ContactRecipient(String name, String co, String street, String postcode, String city, String countryCodeOrName, Country country) {
        this.name = name;
        this.co = co;
        this.street = street;
        this.postcode = postcode;
        this.city = city;
        this.countryCodeOrName = countryCodeOrName;
        this.country = country;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCo() {
        return this.co;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getPostcode() {
        return this.postcode;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountryCodeOrName() {
        return this.countryCodeOrName;
    }

    public final Country getCountry() {
        return this.country;
    }

    /**
     * Plain copy taking every field; copy$default below supplies the current values for any fields
     * a caller left out.
     */
    public final ContactRecipient copy(String name, String co, String street, String postcode, String city, String countryCodeOrName, Country country) {
        return new ContactRecipient(name, co, street, postcode, city, countryCodeOrName, country);
    }

    // Each set bit of the mask keeps the current value of the matching field.
    public static ContactRecipient copy$default(ContactRecipient contactRecipient, String name, String co, String street, String postcode, String city, String countryCodeOrName, Country country, int mask, Object obj) {
        // Bits map to fields in declaration order: 1 name, 2 co, 4 street, 8 postcode, 16 city, 32
        // countryCodeOrName, 64 country. For example, mask 126 keeps every field but name, so only
        // the passed name is used.
        if ((mask & 1) != 0) {
            name = contactRecipient.name;
        }
        if ((mask & 2) != 0) {
            co = contactRecipient.co;
        }
        if ((mask & 4) != 0) {
            street = contactRecipient.street;
        }
        if ((mask & 8) != 0) {
            postcode = contactRecipient.postcode;
        }
        if ((mask & 16) != 0) {
            city = contactRecipient.city;
        }
        if ((mask & 32) != 0) {
            countryCodeOrName = contactRecipient.countryCodeOrName;
        }
        if ((mask & 64) != 0) {
            country = contactRecipient.country;
        }
        return contactRecipient.copy(name, co, street, postcode, city, countryCodeOrName, country);
    }

    @Override
    public String toString() {
        // Null fields print as "null" through string concatenation.
        return "ContactRecipient(name=" + this.name + ", co=" + this.co + ", street=" + this.street + ", postcode=" + this.postcode + ", city=" + this.city + ", countryCodeOrName=" + this.countryCodeOrName + ", country=" + this.country + ")";
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Each field's hash is added and the running total is then multiplied by 31, with null
        // counting as 0; country, the last field, is added without a final multiply. If only city
        // is set, the result is city.hashCode() * 961, since it is multiplied twice. Overflow
        // wraps silently.
        int i2 = 0;
        int hashCode = (name != null ? name.hashCode() : 0) * 31;
        String co = this.co;
        int hashCode2 = (hashCode + (co != null ? co.hashCode() : 0)) * 31;
        String street = this.street;
        int hashCode3 = (hashCode2 + (street != null ? street.hashCode() : 0)) * 31;
        String postcode = this.postcode;
        int hashCode4 = (hashCode3 + (postcode != null ? postcode.hashCode() : 0)) * 31;
        String city = this.city;
        int hashCode5 = (hashCode4 + (city != null ? city.hashCode() : 0)) * 31;
        String countryCodeOrName = this.countryCodeOrName;
        int hashCode6 = (hashCode5 + (countryCodeOrName != null ? countryCodeOrName.hashCode() : 0)) * 31;
        Country country = this.country;
        if (country != null) {
            i2 = country.hashCode();
        }
        return hashCode6 + i2;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; anything that is not a ContactRecipient,
        // including null, returns false.
        if (this != obj) {
            if (obj instanceof ContactRecipient) {
                ContactRecipient contactRecipient = (ContactRecipient) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // this checks the same seven fields that hashCode uses.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, contactRecipient.name) || !kotlin.jvm.internal.Intrinsics.areEqual(this.co, contactRecipient.co) || !kotlin.jvm.internal.Intrinsics.areEqual(this.street, contactRecipient.street) || !kotlin.jvm.internal.Intrinsics.areEqual(this.postcode, contactRecipient.postcode) || !kotlin.jvm.internal.Intrinsics.areEqual(this.city, contactRecipient.city) || !kotlin.jvm.internal.Intrinsics.areEqual(this.countryCodeOrName, contactRecipient.countryCodeOrName) || !kotlin.jvm.internal.Intrinsics.areEqual(this.country, contactRecipient.country)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
