/*
 * Stateless RxJava map step that reads the license version out of a VersionedTerms; the shared
 * INSTANCE serves every caller.
 */
package se.zendeno.postcards.cache.data;

import io.reactivex.functions.Function;

final class LicenseVersionMapper<T, R> implements Function<VersionedTerms, Integer> {
    public static final LicenseVersionMapper INSTANCE = new LicenseVersionMapper<>();

    LicenseVersionMapper() {
    }

    @Override
    public final Integer apply(VersionedTerms it) {
        return it.getLicenseVersion();
    }
}
