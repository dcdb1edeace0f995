/*
 * Wraps a map from string keys to postal code restrictions and gives it value semantics: equals,
 * hashCode and toString all come from the map alone.
 */
package se.zendeno.postcards.cache.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PostalCodeRestrictions {

    private final Map<String, PostalCodeRestriction> restrictions;

    /**
     * The map is kept as passed in, with no copy. Later changes the caller makes to it show
     * through getRestrictions, equals and hashCode.
     */
    public PostalCodeRestrictions(Map<String, ? extends PostalCodeRestriction> restrictions) {
        //noinspection unchecked
        this.restrictions = (Map<String, PostalCodeRestriction>) restrictions;
    }

    public final Map<String, PostalCodeRestriction> getRestrictions() {
        return this.restrictions;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PostalCodeRestrictions) {
                PostalCodeRestrictions that = (PostalCodeRestrictions) other;
                return Intrinsics.areEqual(this.restrictions, that.restrictions);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        Map<String, PostalCodeRestriction> restrictions = this.restrictions;
        // A null map hashes to 0. Intrinsics.areEqual in equals is null-safe, so two wrappers
        // around null maps are equal.
        return restrictions != null ? restrictions.hashCode() : 0;
    }

    public String toString() {
        return "PostalCodeRestrictions(restrictions=" + this.restrictions + ")";
    }

}
