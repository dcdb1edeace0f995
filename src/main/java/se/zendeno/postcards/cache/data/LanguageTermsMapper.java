/*
 * RxJava map step that picks, from a VersionedTerms, the Terms stored under the language given at
 * construction.
 */
package se.zendeno.postcards.cache.data;

import io.reactivex.functions.Function;

import kotlin.collections.MapsKt;

final class LanguageTermsMapper<T, R> implements Function<VersionedTerms, VersionedTerms.Terms> {
    final String language;

    LanguageTermsMapper(String str) {
        this.language = str;
    }

    @Override
    public final VersionedTerms.Terms apply(VersionedTerms it) {
        // Kotlin's getValue throws NoSuchElementException when the language key is missing, so the
        // Single using this mapper ends in an error.
        return MapsKt.getValue(it.getLicenses(), this.language);
    }
}
