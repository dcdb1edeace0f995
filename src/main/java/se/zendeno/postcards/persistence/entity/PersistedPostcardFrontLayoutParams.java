/*
 * Immutable stored layout parameter: a named float value tied to a uuid. PostcardMapper passes a
 * postcard's list of these, with the front's layout id, to PostcardLayoutMapper to rebuild the
 * layout map.
 */
package se.zendeno.postcards.persistence.entity;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class PersistedPostcardFrontLayoutParams {

    private final UUID uuid;

    private final String key;

    private final float value;

    public final String getKey() {
        return this.key;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    public final float getValue() {
        return this.value;
    }

    public PersistedPostcardFrontLayoutParams(UUID uuid, String key, float value) {
        this.uuid = uuid;
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistedPostcardFrontLayoutParams)) {
            return false;
        }
        PersistedPostcardFrontLayoutParams other = (PersistedPostcardFrontLayoutParams) obj;
        // value is compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
        if (Intrinsics.areEqual(uuid, other.uuid) && Intrinsics.areEqual(key, other.key) && Float.compare(value, other.value) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        UUID uuid2 = uuid;
        int uuidHash = uuid2 != null ? uuid2.hashCode() : 0;
        String str = key;
        int keyHash = 0;
        if (str != null) {
            keyHash = str.hashCode();
        }
        // Example: with a null uuid and a null key, the result is (0 * 31 + 0) * 31 +
        // Float.hashCode(value), which is just the float's bit pattern as an int.
        return (((uuidHash * 31) + keyHash) * 31 + Float.hashCode(value));
    }

    @Override
    public String toString() {
        return "PersistedPostcardFrontLayoutParams(uuid=" + this.uuid + ", key=" + this.key + ", value=" + this.value + ")";
    }
}
