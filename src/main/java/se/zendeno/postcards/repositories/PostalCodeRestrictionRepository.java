/*
 * Reads the cached postal code restrictions and turns them into a map from key to PostalCodeRule.
 * The constructor takes the restrictions store's subject from the cache updater.
 * getPostalCodeRestrictions maps each emitted restrictions object entry by entry through
 * toPostalCodeRestriction, keeps the keys, and falls back to an empty map on error.
 */
package se.zendeno.postcards.repositories;

import java.util.LinkedHashMap;
import java.util.Map;

import se.zendeno.postcards.cache.data.PostalCodeRestriction;
import se.zendeno.postcards.cache.data.PostalCodeRestrictions;
import se.zendeno.postcards.cache.data.PostalCodeRestrictionsStore;
import se.zendeno.postcards.data.PostalCodeRule;
import se.zendeno.postcards.cache.update.CacheUpdater;

public final class PostalCodeRestrictionRepository {
    private final io.reactivex.Observable<PostalCodeRestrictions> restrictions;

    public PostalCodeRestrictionRepository(CacheUpdater jsonCacheRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonCacheRepository, "jsonCacheRepository");
        this.restrictions = jsonCacheRepository.getCache(PostalCodeRestrictionsStore.class).getSubject();
    }

    /**
     * A null restriction means no constraint and yields AnyRule. The fixed-count formats build a
     * rule from the count alone, and the min/max formats pass both bounds.
     */
    private final PostalCodeRule toPostalCodeRestriction(PostalCodeRestriction restriction) {
        if (restriction == null) {
            return PostalCodeRule.AnyRule.INSTANCE;
        }
        if (restriction instanceof PostalCodeRestriction.AlphaNumeric) {
            return new PostalCodeRule.AlphaNumericRule(((PostalCodeRestriction.AlphaNumeric) restriction).getCount(), 0, 2, null);
        }
        if (restriction instanceof PostalCodeRestriction.Numeric) {
            return new PostalCodeRule.NumericRule(((PostalCodeRestriction.Numeric) restriction).getCount(), 0, 2, null);
        }
        if (restriction instanceof PostalCodeRestriction.NumericMinMax) {
            PostalCodeRestriction.NumericMinMax numericMinMax = (PostalCodeRestriction.NumericMinMax) restriction;
            return new PostalCodeRule.NumericRule(numericMinMax.getMin(), numericMinMax.getMax());
        }
        if (restriction instanceof PostalCodeRestriction.AlphaNumericMinMax) {
            PostalCodeRestriction.AlphaNumericMinMax alphaNumericMinMax = (PostalCodeRestriction.AlphaNumericMinMax) restriction;
            return new PostalCodeRule.AlphaNumericRule(alphaNumericMinMax.getMin(), alphaNumericMinMax.getMax());
        }
        // Any other subtype throws here; inside getPostalCodeRestrictions that error ends the
        // stream with an empty map.
        throw new IllegalArgumentException("Unknown postal code restriction format");
    }

    public final io.reactivex.Observable<Map<String, PostalCodeRule>> getPostalCodeRestrictions() {
        // onErrorReturnItem replaces an upstream error, or a throw from this mapping, with one
        // empty map and then completes. After one unknown entry, subscribers therefore receive no
        // further cache updates.
        io.reactivex.Observable t = this.restrictions.map(new io.reactivex.functions.Function<PostalCodeRestrictions, Map<String, ? extends PostalCodeRule>>() {
            @Override
            public final Map<String, PostalCodeRule> apply(PostalCodeRestrictions it) {
                PostalCodeRule postalCodeRestriction;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                Map<String, PostalCodeRestriction> restrictions = it.getRestrictions();
                // LinkedHashMap keeps entries in the source map's iteration order, and mapCapacity
                // presizes it so that inserting every entry does not force a resize.
                LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(restrictions.size()));
                for (Map.Entry<String, PostalCodeRestriction> entry : restrictions.entrySet()) {
                    postalCodeRestriction = PostalCodeRestrictionRepository.this.toPostalCodeRestriction(entry.getValue());
                    linkedHashMap.put(entry.getKey(), postalCodeRestriction);
                }
                return linkedHashMap;
            }
        }).onErrorReturnItem(kotlin.collections.MapsKt.emptyMap());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(t, "postalCodeRestrictions\n \u2026rorReturnItem(emptyMap())");
        return t;
    }
}
