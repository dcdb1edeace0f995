package se.zendeno.postcards.cache;

import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base type for cache adapter factories. DEFAULT is a CacheJsonAdapterFactory built here, so it is
 * set whichever of the two classes is initialized first.
 */
public abstract class CacheAdapterFactoryBase implements JsonAdapter.Factory {
    public static final Companion Companion = new Companion(null);
    public static final CacheAdapterFactoryBase DEFAULT = new CacheJsonAdapterFactory();

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
