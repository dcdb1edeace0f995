/*
 * Picks the hand-written adapter for a requested type by comparing its raw class against a fixed
 * list of cached config, postal code and terms classes. Anything else gets null, so Moshi asks its
 * other factories. Each matching call builds a new adapter instance, and most of them are given
 * moshi.
 */
package se.zendeno.postcards.cache;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.cache.data.DateJsonAdapter;
import se.zendeno.postcards.cache.data.DeprecatedAppsAdapter;
import se.zendeno.postcards.cache.data.InformationAdapter;
import se.zendeno.postcards.cache.data.LinkJsonAdapter;
import se.zendeno.postcards.cache.data.MessagesAdapter;
import se.zendeno.postcards.cache.data.PostalCodeRestrictions;
import se.zendeno.postcards.cache.data.PostalCodeRestrictionsAdapter;
import se.zendeno.postcards.cache.data.RemoteConfig;
import se.zendeno.postcards.cache.data.RemoteConfigAdapter;
import se.zendeno.postcards.cache.data.RulesAdapter;
import se.zendeno.postcards.cache.data.TermsJsonAdapter;
import se.zendeno.postcards.cache.data.VersionJsonAdapter;
import se.zendeno.postcards.cache.data.VersionedTerms;
import se.zendeno.postcards.cache.data.VersionedTermsJsonAdapter;

/**
 * Moshi factory that builds the hand-written adapters for the cached config, postal code and terms
 * types; stateless, so INSTANCE and CacheAdapterFactoryBase.DEFAULT serve alike.
 */
public final class CacheJsonAdapterFactory extends CacheAdapterFactoryBase {
    public static final CacheJsonAdapterFactory INSTANCE = new CacheJsonAdapterFactory();

    /**
     * Package-private, so instances come only from this package: INSTANCE here and DEFAULT in the
     * base class.
     */
    CacheJsonAdapterFactory() {
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Any qualifier annotation on the request makes this factory decline, so an annotated
        // field or parameter of one of these types is left to another factory or adapter.
        if (!annotations.isEmpty()) {
            return null;
        }
        // getRawType drops generic arguments. The checks below use exact class equality, so a
        // subclass of a listed type gets no adapter here.
        Class<?> rawType = Types.getRawType(type);
        if (Intrinsics.areEqual(rawType, PostalCodeRestrictions.class)) {
            return new PostalCodeRestrictionsAdapter(moshi);
        }
        if (Intrinsics.areEqual(rawType, RemoteConfig.class)) {
            return new RemoteConfigAdapter(moshi);
        }
        if (Intrinsics.areEqual(rawType, RemoteConfig.DeprecatedApps.class)) {
            return new DeprecatedAppsAdapter();
        }
        if (Intrinsics.areEqual(rawType, RemoteConfig.Messages.class)) {
            return new MessagesAdapter(moshi);
        }
        if (Intrinsics.areEqual(rawType, RemoteConfig.Messages.Information.class)) {
            return new InformationAdapter(moshi);
        }
        if (Intrinsics.areEqual(rawType, RemoteConfig.Messages.Information.Rules.class)) {
            return new RulesAdapter(moshi);
        }
        if (Intrinsics.areEqual(rawType, RemoteConfig.Messages.Information.Rules.Date.class)) {
            return new DateJsonAdapter(moshi);
        }
        if (Intrinsics.areEqual(rawType, RemoteConfig.Messages.Information.Rules.Version.class)) {
            return new VersionJsonAdapter();
        }
        if (Intrinsics.areEqual(rawType, VersionedTerms.class)) {
            return new VersionedTermsJsonAdapter(moshi);
        }
        if (Intrinsics.areEqual(rawType, VersionedTerms.Terms.class)) {
            return new TermsJsonAdapter(moshi);
        }
        if (Intrinsics.areEqual(rawType, VersionedTerms.Terms.Link.class)) {
            return new LinkJsonAdapter();
        }
        // Returning null tells Moshi this factory does not handle the type.
        return null;
    }
}
