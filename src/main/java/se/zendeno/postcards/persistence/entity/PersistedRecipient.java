/*
 * Recipient address record linked to a postcard UUID, with an optional Long id. The constructor
 * and copy reject a null name, street address, postal code, city or country code through
 * Intrinsics, while id, postcardUuid and nameCo may be null. The mask-taking constructor and
 * copy$default let a caller pass a bit mask naming which arguments to replace: the constructor
 * blanks postcardUuid, and copy$default pulls chosen fields from an existing instance. Both then
 * go through the checked path. equals and hashCode cover all eight fields, so recipients with the
 * same address but a different id or postcardUuid are not equal.
 */
package se.zendeno.postcards.persistence.entity;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PersistedRecipient {

    private final String city;

    private final String countryIsoCode;

    /**
     * May be null; equals treats two null ids as equal, and hashCode counts a null id as 0.
     */
    private final Long id;

    private final String name;

    /**
     * Optional and not null-checked, unlike the other address strings.
     */
    private final String nameCo;

    private final String postalCode;

    /**
     * Nullable, and forced to null by the mask constructor when bit value 2 is set.
     */
    private final UUID postcardUuid;

    private final String streetAddress;

    public PersistedRecipient(Long id,
                        UUID postcardUuid,
                        String name,
                        String nameCo,
                        String streetAddress,
                        String postalCode,
                        String city,
                        String countryIsoCode) {
        // All checks run before any field is assigned, so one null required argument makes
        // construction throw.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(streetAddress, "streetAddress");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(countryIsoCode, "countryIsoCode");
        this.id = id;
        this.postcardUuid = postcardUuid;
        this.name = name;
        this.nameCo = nameCo;
        this.streetAddress = streetAddress;
        this.postalCode = postalCode;
        this.city = city;
        this.countryIsoCode = countryIsoCode;
    }

    // Default-argument constructor: bit 2 of the mask leaves postcardUuid null.
    public PersistedRecipient(Long id,
                        UUID postcardUuid,
                        String name,
                        String nameCo,
                        String streetAddress,
                        String postalCode,
                        String city,
                        String countryIsoCode,
                        int mask,
                        DefaultConstructorMarker marker) {
        // Only bit value 2 is read; other bits have no effect. For example, mask 3 behaves like
        // mask 2: postcardUuid becomes null and id is kept as passed.
        this(id, (mask & 2) != 0 ? null : postcardUuid, name, nameCo, streetAddress, postalCode, city, countryIsoCode);
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountryIsoCode() {
        return this.countryIsoCode;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNameCo() {
        return this.nameCo;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final UUID getPostcardUuid() {
        return this.postcardUuid;
    }

    public final String getStreetAddress() {
        return this.streetAddress;
    }

    /**
     * Builds a new instance from exactly the given arguments; the null checks are repeated here
     * and again in the constructor.
     */
    public final PersistedRecipient copy(Long id,
                                              UUID postcardUuid,
                                              String name,
                                              String nameCo,
                                              String streetAddress,
                                              String postalCode,
                                              String city,
                                              String countryIsoCode) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(streetAddress, "streetAddress");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(countryIsoCode, "countryIsoCode");
        return new PersistedRecipient(id, postcardUuid, name, nameCo, streetAddress, postalCode, city, countryIsoCode);
    }

    /**
     * Each set bit takes that field from original instead of the argument: 1 id, 2 postcardUuid, 4
     * name, 8 nameCo, 16 streetAddress, 32 postalCode, 64 city, 128 countryIsoCode. For example,
     * mask 254 copies everything from original except id, which comes from the argument. Arguments
     * for unset bits must still pass copy's null checks.
     */
    public static PersistedRecipient copy$default(PersistedRecipient original,
                                                Long id,
                                                UUID postcardUuid,
                                                String name,
                                                String nameCo,
                                                String streetAddress,
                                                String postalCode,
                                                String city,
                                                String countryIsoCode,
                                                int mask,
                                                Object marker) {
        if ((mask & 1) != 0) {
            id = original.id;
        }

        if ((mask & 2) != 0) {
            postcardUuid = original.postcardUuid;
        }

        if ((mask & 4) != 0) {
            name = original.name;
        }

        if ((mask & 8) != 0) {
            nameCo = original.nameCo;
        }

        if ((mask & 16) != 0) {
            streetAddress = original.streetAddress;
        }

        if ((mask & 32) != 0) {
            postalCode = original.postalCode;
        }

        if ((mask & 64) != 0) {
            city = original.city;
        }

        if ((mask & 128) != 0) {
            countryIsoCode = original.countryIsoCode;
        }

        // Routing through copy means even fields filled from original are null-checked again.
        return original.copy(id, postcardUuid, name, nameCo, streetAddress, postalCode, city, countryIsoCode);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof PersistedRecipient) {
            PersistedRecipient that = (PersistedRecipient)other;
            // Intrinsics.areEqual is null-safe, so two null ids, postcardUuids or nameCo values
            // count as equal.
            if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.postcardUuid, that.postcardUuid) && Intrinsics.areEqual(
                    this.name,
                    that.name
            ) && Intrinsics.areEqual(this.nameCo, that.nameCo) && Intrinsics.areEqual(this.streetAddress, that.streetAddress)
                    && Intrinsics.areEqual(this.postalCode, that.postalCode) && Intrinsics.areEqual(
                    this.city, that.city
            ) && Intrinsics.areEqual(this.countryIsoCode, that.countryIsoCode)) {
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Computes (((((((id·31 + postcardUuid)·31 + name)·31 + nameCo)·31 + streetAddress)·31 +
        // postalCode)·31 + city)·31 + countryIsoCode, using each value's hash and 0 for null.
        // Because the position of each field sets how often it is multiplied by 31, swapping the
        // city and country values changes the result.
        Long idValue = this.id;
        int fieldHash = 0;
        int result;
        if (idValue != null) {
            result = idValue.hashCode();
        } else {
            result = 0;
        }

        byte prime = 31;
        result *= prime;
        UUID postcardUuidValue = this.postcardUuid;
        // When postcardUuid is null, fieldHash keeps its initial 0. Later fields reset it
        // explicitly because by then it holds the previous field's hash.
        if (postcardUuidValue != null) {
            fieldHash = postcardUuidValue.hashCode();
        }

        result = (result + fieldHash) * prime;
        String stringValue = this.name;
        // lastHash holds only the countryIsoCode hash, so that city's hash can stay in fieldHash
        // until the return.
        int lastHash = 0;
        if (stringValue != null) {
            fieldHash = stringValue.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * prime;
        stringValue = this.nameCo;
        if (stringValue != null) {
            fieldHash = stringValue.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * prime;
        stringValue = this.streetAddress;
        if (stringValue != null) {
            fieldHash = stringValue.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * prime;
        stringValue = this.postalCode;
        if (stringValue != null) {
            fieldHash = stringValue.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * prime;
        stringValue = this.city;
        if (stringValue != null) {
            fieldHash = stringValue.hashCode();
        } else {
            fieldHash = 0;
        }

        // City's hash is still in fieldHash here; the return adds it, multiplies by 31, then adds
        // the country hash.
        stringValue = this.countryIsoCode;
        if (stringValue != null) {
            lastHash = stringValue.hashCode();
        }

        return (result + fieldHash) * prime + lastHash;
    }

    @Override
    public String toString() {
        // Prints every address field, including nameCo and the id.
        return "PersistedRecipient(id=" + this.id + ", postcardUuid=" + this.postcardUuid + ", name=" + this.name + ", nameCo=" + this.nameCo + ", streetAddress=" + this.streetAddress + ", postalCode=" + this.postalCode + ", city=" + this.city + ", countryIsoCode=" + this.countryIsoCode + ")";
    }

}
