/*
 * Holds a postal address for one postcard recipient: a name, an optional second name line, the
 * street address, postal code, city and country code. Each part is annotated with the JSON key of
 * the same name. Every part except name2 is required and checked for null by both the constructor
 * and copy. Instances are immutable and compare, hash and print all six parts in constructor
 * order.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class Receiver {

    private final String address;

    private final String city;

    /**
     * Stored as given, with no check of length or format.
     */
    private final String countryCode;

    private final String name;

    /**
     * The only optional part. It may be null, and equals and hashCode treat null as a value with
     * hash 0.
     */
    private final String name2;

    private final String postalCode;

    /**
     * Five null checks run before any field is assigned, so a null in any required part leaves no
     * partly built object.
     */
    public Receiver(@Json(name = "name") String name, @Json(name = "name2") String name2, @Json(name = "address") String address, @Json(name = "postalCode") String postalCode, @Json(name = "city") String city, @Json(name = "countryCode") String countryCode) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.name = name;
        this.name2 = name2;
        this.address = address;
        this.postalCode = postalCode;
        this.city = city;
        this.countryCode = countryCode;
    }

    /**
     * Checks the same five parts up front, so a null fails here before the constructor's own
     * checks run.
     */
    public final Receiver copy(@Json(name = "name") String name, @Json(name = "name2") String name2, @Json(name = "address") String address, @Json(name = "postalCode") String postalCode, @Json(name = "city") String city, @Json(name = "countryCode") String countryCode) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        return new Receiver(name, name2, address, postalCode, city, countryCode);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Receiver) {
                Receiver receiver = (Receiver) other;
                // Compares the parts in constructor order and stops at the first mismatch; two
                // null name2 values count as equal.
                if (Intrinsics.areEqual(this.name, receiver.name) && Intrinsics.areEqual(this.name2, receiver.name2) && Intrinsics.areEqual(this.address, receiver.address) && Intrinsics.areEqual(this.postalCode, receiver.postalCode) && Intrinsics.areEqual(this.city, receiver.city) && Intrinsics.areEqual(this.countryCode, receiver.countryCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getName() {
        return this.name;
    }

    public final String getName2() {
        return this.name2;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public int hashCode() {
        String str = this.name;
        // Folds the six parts left to right, multiplying the running total by 31 before each
        // addition. Int overflow wraps silently, as usual for hash codes.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name2;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.address;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.postalCode;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.city;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.countryCode;
        return hashCode5 + (str6 != null ? str6.hashCode() : 0);
    }

    public String toString() {
        return "Receiver(name=" + this.name + ", name2=" + this.name2 + ", address=" + this.address + ", postalCode=" + this.postalCode + ", city=" + this.city + ", countryCode=" + this.countryCode + ")";
    }
}
