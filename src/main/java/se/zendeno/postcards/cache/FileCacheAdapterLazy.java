/*
 * Zero-argument function that asks moshi for the adapter of type. It is the initializer of
 * JsonFileCache's lazy adapter, so the lookup waits until the first parse.
 */
package se.zendeno.postcards.cache;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FileCacheAdapterLazy extends Lambda implements Function0 {
    final Moshi moshi;
    final Type type;

    @Override
    public final JsonAdapter invoke() {
        return moshi.adapter(type);
    }

    FileCacheAdapterLazy(Moshi moshi, Type type) {
        super(0);
        this.moshi = moshi;
        this.type = type;
    }
}
