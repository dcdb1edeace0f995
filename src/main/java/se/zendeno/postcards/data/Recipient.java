/*
 * Immutable postal recipient made of an optional numeric id, a name, an optional second name line,
 * a street address, a postal code, a city and a country. Equality and hashing cover all seven
 * fields. The main constructor throws if any of the five required values is null, while id and
 * name2 may be null.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Recipient {
    private final Long id;
    private final String name;
    private final String name2;
    private final String streetAddress;
    private final String postalCode;
    private final String city;
    private final Country country;

    public Recipient(Long id,
                     String name,
                     String name2,
                     String streetAddress,
                     String postalCode,
                     String city,
                     Country country) {
        // Checks run in parameter order, so the first null among name, streetAddress, postalCode,
        // city and country is the one reported.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(streetAddress, "streetAddress");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        this.id = id;
        this.name = name;
        this.name2 = name2;
        this.streetAddress = streetAddress;
        this.postalCode = postalCode;
        this.city = city;
        this.country = country;
    }

    public final String getCity() {
        return city;
    }

    public final Country getCountry() {
        return country;
    }

    public final Long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getName2() {
        return name2;
    }

    public final String getPostalCode() {
        return postalCode;
    }

    public final String getStreetAddress() {
        return streetAddress;
    }

    // Bits 1 and 4 of mask make id and name2 default to null
    public Recipient(Long id, String name, String name2, String streetAddress, String postalCode, String city, Country country, int mask, DefaultConstructorMarker marker) {
        // Mask 5 sets both id and name2 to null whatever was passed. Mask value 2 and values of 8
        // and above are not read, and every other argument is used as given.
        this((mask & 1) != 0 ? (Long) null : id, name, (mask & 4) != 0 ? (String) null : name2, streetAddress, postalCode, city, country);
    }

    @Override
    public boolean equals(Object other) {
        // id is a boxed Long compared with equals, so two records with the same numeric id match
        // even when they hold different Long objects. A null id equals only another null id.
        return this == other || ((other instanceof Recipient
                && Intrinsics.areEqual(this.id, ((Recipient) other).id)
                && Intrinsics.areEqual(this.name, ((Recipient) other).name)
                && Intrinsics.areEqual(this.name2, ((Recipient) other).name2)
                && Intrinsics.areEqual(this.streetAddress, ((Recipient) other).streetAddress)
                && Intrinsics.areEqual(this.postalCode, ((Recipient) other).postalCode)
                && Intrinsics.areEqual(this.city, ((Recipient) other).city)
                && Intrinsics.areEqual(this.country, ((Recipient) other).country)));
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using 0 for a null id or
        // name2. country is added last without a final multiply.
        final Long id = this.id;
        int result = (id != null
                ? id.hashCode()
                : 0) * 31;
        final String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        final String name2 = this.name2;
        result = (result + (name2 != null ? name2.hashCode() : 0)) * 31;
        final String streetAddress = this.streetAddress;
        result = (result + (streetAddress != null ? streetAddress.hashCode() : 0)) * 31;
        final String postalCode = this.postalCode;
        result = (result + (postalCode != null ? postalCode.hashCode() : 0)) * 31;
        final String city = this.city;
        result = (result + (city != null ? city.hashCode() : 0)) * 31;
        final Country newCountry = this.country;
        return result + (newCountry != null ? newCountry.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field, and shows id and name2 as null when they are absent.
        return "Recipient(id=" + this.id + ", name=" + this.name +
                ", name2=" + this.name2 + ", streetAddress=" + this.streetAddress +
                ", postalCode=" + this.postalCode + ", city=" + this.city + ", country=" + this.country + ")";
    }
}
