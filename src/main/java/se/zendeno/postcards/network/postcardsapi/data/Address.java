/*
 * Holds one postal address as an immutable value that Moshi fills from the JSON keys named by the
 * @Json annotations, such as AddressId, Name and PostalCode. The constructor rejects null for
 * name, street, postalCode, city and country, while addressId, name2 and status may be null.
 * copy$default resolves its mask into concrete values and then calls copy, so both routes go
 * through the same null checks. equals, hashCode and toString cover all eight fields in
 * declaration order.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Address {
    /**
     * Nullable boxed id. equals compares it with null-safe equality, so two addresses that both
     * lack an id can still be equal.
     */
    private final Integer addressId;
    private final String name;
    private final String name2;
    private final String street;
    private final String postalCode;
    private final String city;
    private final String country;
    private final String status;

    /**
     * A null for any of the five required values throws, naming that parameter, before any field
     * is assigned.
     */
    public Address(@Json(name = "AddressId") Integer addressId, @Json(name = "Name") String name, @Json(name = "Name2") String name2, @Json(name = "Street") String street, @Json(name = "PostalCode") String postalCode, @Json(name = "City") String city, @Json(name = "Country") String country, @Json(name = "Status") String status) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        this.addressId = addressId;
        this.name = name;
        this.name2 = name2;
        this.street = street;
        this.postalCode = postalCode;
        this.city = city;
        this.country = country;
        this.status = status;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getName2() {
        return this.name2;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getStreet() {
        return this.street;
    }

    public final Integer getAddressId() {
        return this.addressId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    // Default-argument constructor: bits in mask mark the arguments that take their default value
    public Address(Integer addressId, String name, String name2, String street, String postalCode, String city, String country, String status, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : addressId, name, name2, street, postalCode, city, country, (mask & 128) != 0 ? null : status);
    }

    /**
     * A set bit keeps the existing field instead of the passed value: 1 is addressId, 2 name, 4
     * name2, 8 street, 16 postalCode, 32 city, 64 country and 128 status. For example, mask 223
     * sets every bit except 32, so it keeps every field except city, which takes the argument. The
     * result still passes the null checks in copy.
     */
    public static Address copy$default(Address address, Integer addressId, String name, String name2, String street, String postalCode, String city, String country, String status, int mask, Object obj) {
        return address.copy((mask & 1) != 0 ? address.addressId : addressId, (mask & 2) != 0 ? address.name : name, (mask & 4) != 0 ? address.name2 : name2, (mask & 8) != 0 ? address.street : street, (mask & 16) != 0 ? address.postalCode : postalCode, (mask & 32) != 0 ? address.city : city, (mask & 64) != 0 ? address.country : country, (mask & 128) != 0 ? address.status : status);
    }

    public final Address copy(@Json(name = "AddressId") Integer addressId, @Json(name = "Name") String name, @Json(name = "Name2") String name2, @Json(name = "Street") String street, @Json(name = "PostalCode") String postalCode, @Json(name = "City") String city, @Json(name = "Country") String country, @Json(name = "Status") String status) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        return new Address(addressId, name, name2, street, postalCode, city, country, status);
    }

    /**
     * Compares field by field with null-safe equality and stops at the first mismatch. The
     * instanceof test also rejects a null argument.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Address)) {
            return false;
        }
        Address address = (Address) obj;
        return Intrinsics.areEqual(this.addressId, address.addressId) && Intrinsics.areEqual(this.name, address.name) && Intrinsics.areEqual(this.name2, address.name2) && Intrinsics.areEqual(this.street, address.street) && Intrinsics.areEqual(this.postalCode, address.postalCode) && Intrinsics.areEqual(this.city, address.city) && Intrinsics.areEqual(this.country, address.country) && Intrinsics.areEqual(this.status, address.status);
    }

    /**
     * Folds the fields in declaration order as result = (result + h) * 31, using 0 for a null
     * field. It stays consistent with equals because both use the same eight fields.
     */
    @Override
    public int hashCode() {
        int result = (this.addressId != null ? this.addressId.hashCode() : 0) * 31;
        result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
        result = (result + (this.name2 != null ? this.name2.hashCode() : 0)) * 31;
        result = (result + (this.street != null ? this.street.hashCode() : 0)) * 31;
        result = (result + (this.postalCode != null ? this.postalCode.hashCode() : 0)) * 31;
        result = (result + (this.city != null ? this.city.hashCode() : 0)) * 31;
        result = (result + (this.country != null ? this.country.hashCode() : 0)) * 31;
        return result + (this.status != null ? this.status.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Address(addressId=" + this.addressId + ", name=" + this.name + ", name2=" + this.name2 + ", street=" + this.street + ", postalCode=" + this.postalCode + ", city=" + this.city + ", country=" + this.country + ", status=" + this.status + ")";
    }
}
