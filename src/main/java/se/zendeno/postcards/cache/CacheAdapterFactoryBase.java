package se.zendeno.postcards.cache;

import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base type for cache adapter factories. DEFAULT points at the single CacheJsonAdapterFactory
 * instance.
 */
public abstract class CacheAdapterFactoryBase implements JsonAdapter.Factory {
    public static final Companion Companion = new Companion(null);
    public static final CacheAdapterFactoryBase DEFAULT = CacheJsonAdapterFactory.INSTANCE;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
