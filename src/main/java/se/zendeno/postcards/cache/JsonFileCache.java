/*
 * Loads one JSON document into a subclass through onCacheLoaded, preferring the app's private file
 * of the given name and falling back to the bundled asset of the same name. initCache chains the
 * steps: open the file as a buffered source, parse it with the lazily created Moshi adapter, hand
 * the value to onCacheLoaded, and on any error repeat these steps with the asset. If the asset
 * path fails too, the error is logged and reported, then swallowed. The static accessors are how
 * the anonymous callbacks reach filename and the private steps.
 */
package se.zendeno.postcards.cache;

import android.content.Context;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSource;
import okio.Okio;

import se.zendeno.postcards.common.util.ErrorReporting;

public abstract class JsonFileCache<T> {
    /**
     * Kotlin lazy in its default synchronized mode, so the adapter is looked up from moshi once,
     * on the first parse, even if parses overlap.
     */
    private final Lazy adapterLazy;
    private final Context context;
    private final String filename;

    public JsonFileCache(Context context, Moshi moshi, Type type, String filename) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.context = context;
        this.filename = filename;
        this.adapterLazy = LazyKt.lazy(new FileCacheAdapterLazy(moshi, type));
    }

    public static final Single assetSource(JsonFileCache jsonFileCache) {
        return jsonFileCache.loadFromAssets();
    }

    public static final String getFilename(JsonFileCache jsonFileCache) {
        return jsonFileCache.filename;
    }

    public static final Completable parseAndCacheOf(JsonFileCache jsonFileCache, Single source) {
        return jsonFileCache.parseAndCache(source);
    }

    public static final Object parseJsonOf(JsonFileCache jsonFileCache, BufferedSource source) throws IOException {
        return jsonFileCache.parseJson2(source);
    }

    /**
     * fromCallable defers opening until subscription. If no private file exists yet, openFileInput
     * throws FileNotFoundException, which initCache treats as the expected empty-cache case.
     */
    private final Single<BufferedSource> loadFromFile() {
        Single<BufferedSource> single = Single.fromCallable(new Callable<BufferedSource>() {
            @Override
            public final BufferedSource call() throws FileNotFoundException {
                FileInputStream stream = JsonFileCache.this.getContext().openFileInput(JsonFileCache.getFilename(JsonFileCache.this));
                Intrinsics.checkNotNullExpressionValue(stream, "context.openFileInput(filename)");
                return Okio.buffer(Okio.source(stream));
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  …urce().buffer()\n        }");
        return single;
    }

    /**
     * Opens the bundled asset with the same name. An IOException here, such as a missing asset,
     * fails the fallback and reaches initCache's doOnError.
     */
    private final Single<BufferedSource> loadFromAssets() {
        Single<BufferedSource> single = Single.fromCallable(new Callable<BufferedSource>() {
            @Override
            public final BufferedSource call() throws IOException {
                InputStream stream = JsonFileCache.this.getContext().getAssets().open(JsonFileCache.getFilename(JsonFileCache.this));
                Intrinsics.checkNotNullExpressionValue(stream, "context.assets.open(filename)");
                return Okio.buffer(Okio.source(stream));
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  …urce().buffer()\n        }");
        return single;
    }

    /**
     * Parses first and then calls onCacheLoaded inside Completable.fromAction, so an exception
     * from the subclass callback also becomes a stream error instead of escaping.
     */
    private final Completable parseAndCache(Single<BufferedSource> source) {
        Completable completable = source.map(new Function<BufferedSource, Object>() {
            @Override
            public final Object apply(BufferedSource it) throws IOException {
                Intrinsics.checkNotNullParameter(it, "it");
                return JsonFileCache.parseJsonOf(JsonFileCache.this, it);
            }
        }).flatMapCompletable(new Function<Object, CompletableSource>() {
            @Override
            public final CompletableSource apply(final Object obj) {
                return Completable.fromAction(new Action() {
                    @Override
                    public final void run() {
                        JsonFileCache.this.onCacheLoaded((T) obj);
                    }
                });
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "map { parseJson(it) }\n  \u2026Cache(it) }\n            }");
        return completable;
    }

    private final T parseJson2(BufferedSource source) throws IOException {
        T result;
        // Closes the source afterwards, passing on any parse failure
        try {
            result = getAdapter().fromJson(source);
            // A JSON null parses to null, and this check turns it into a NullPointerException, so
            // onCacheLoaded never receives null.
            Intrinsics.checkNotNull(result);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // closeFinally closes the source and attaches any close error to the original as
                // suppressed before the original propagates.
                CloseableKt.closeFinally(source, error);
            }
        }
        CloseableKt.closeFinally(source, null);
        return result;
    }

    protected final Context getContext() {
        return this.context;
    }

    /**
     * Tries the private file first and, on any error, retries with the asset. The returned
     * Completable never errors, so callers cannot tell whether either load succeeded.
     */
    public final Completable initCache() {
        Completable completable = parseAndCache(loadFromFile()).onErrorResumeNext(new Function<Throwable, CompletableSource>() {
            @Override
            public final CompletableSource apply(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "e");
                // A missing file is normal before the first download, so it is only logged at
                // verbose level. Any other read or parse error is also reported.
                if (error instanceof FileNotFoundException) {
                    timber.log.Timber.v("No cache file %s found", JsonFileCache.getFilename(JsonFileCache.this));
                } else {
                    timber.log.Timber.e("Failed to read cache file %s", JsonFileCache.getFilename(JsonFileCache.this));
                    ErrorReporting.INSTANCE.onRxError(error);
                }
                JsonFileCache jsonFileCache = JsonFileCache.this;
                return JsonFileCache.parseAndCacheOf(jsonFileCache, JsonFileCache.assetSource(jsonFileCache));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                timber.log.Timber.e("Failed to initialize cache " + JsonFileCache.this, new Object[0]);
                ErrorReporting errorReporting = ErrorReporting.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(error, "e");
                errorReporting.onRxError(error);
            }
        }).onErrorComplete().subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(completable, "getCachedContent()\n     …scribeOn(Schedulers.io())");
        return completable;
    }

    private final JsonAdapter<T> getAdapter() {
        return (JsonAdapter) adapterLazy.getValue();
    }

    /**
     * Receives each parsed non-null document on an io scheduler thread. If it throws after the
     * file load, initCache calls it again with the asset's document.
     */
    protected abstract void onCacheLoaded(T obj);
}
