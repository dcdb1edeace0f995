/*
 * Keeps the app's file-backed JSON caches current. Construction immediately loads every injected
 * cache. For remote config, postal code restrictions and checkout terms, it also downloads a fresh
 * file from remote storage when the stored last-update time is stale. Each refresh streams the
 * response body into the app's private file, stamps the matching preference time, then calls the
 * store's initCache again so it rereads that file. Download and write failures are reported and
 * swallowed, so older data stays in use until a later run succeeds. getCache lets callers find a
 * cache in the injected set by class.
 */
package se.zendeno.postcards.cache.update;

import android.content.Context;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.threeten.bp.Instant;

import se.zendeno.postcards.cache.data.CheckoutTermsStore;
import se.zendeno.postcards.cache.data.PostalCodeRestrictionsStore;
import se.zendeno.postcards.cache.data.RemoteConfigStore;
import se.zendeno.postcards.common.extensions.DateTimeKt;
import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.cache.JsonFileCache;
import se.zendeno.postcards.network.config.RemoteStorageApiService;
import se.zendeno.postcards.preferences.Settings;

public final class CacheUpdater {
    private final Context context;
    /**
     * Iterated both to start every cache's load in the constructor and by getCache, which returns
     * the first match in the set's iteration order.
     */
    private final Set<JsonFileCache<?>> jsonCaches;
    private final Settings preferences;
    private final RemoteStorageApiService remoteStorageApiService;

    public CacheUpdater(Context context, Set<JsonFileCache<?>> jsonCaches, RemoteStorageApiService remoteStorageApiService, Settings preferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jsonCaches, "jsonCaches");
        Intrinsics.checkNotNullParameter(remoteStorageApiService, "remoteStorageApiService");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.context = context;
        this.jsonCaches = jsonCaches;
        this.remoteStorageApiService = remoteStorageApiService;
        this.preferences = preferences;
        // Loads every cache right away and refreshes the remote ones when they are stale
        Completable completable = io.reactivex.rxkotlin.ObservableKt.toObservable(jsonCaches).flatMapCompletable(new Function<JsonFileCache<?>, CompletableSource>() {
            @Override
            public final CompletableSource apply(JsonFileCache<?> content) {
                Intrinsics.checkNotNullParameter(content, "it");
                return CacheUpdater.buildCacheCompletable(CacheUpdater.this, content);
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "jsonCaches.toObservable(\u2026dateCache()\n            }");
        // The Disposable is not kept, so the work runs to completion after construction. Any error
        // that still arrives goes to ErrorConsumer for reporting.
        completable.subscribe(NoOpCallbacks.INSTANCE, new ErrorConsumer<>(ErrorReporting.INSTANCE));
    }

    public static final Context getContext(CacheUpdater cacheUpdater) {
        return cacheUpdater.context;
    }

    public static final Settings getPreferences(CacheUpdater cacheUpdater) {
        return cacheUpdater.preferences;
    }

    public static final Completable writeCacheFileOf(CacheUpdater cacheUpdater, BufferedSource source, String filename) {
        return cacheUpdater.writeCacheFile(source, filename);
    }

    public static final Completable buildCacheCompletable(CacheUpdater cacheUpdater, JsonFileCache jsonFileCache) {
        return cacheUpdater.syncCache(jsonFileCache);
    }

    /**
     * Linear search for the first cache whose runtime class is type or a subtype of it. For
     * example, getCache(RemoteConfigStore.class) returns the RemoteConfigStore in the set. Null
     * comes back when nothing matches.
     */
    public final <T> T getCache(Class<T> type) {
        Object obj;
        Intrinsics.checkNotNullParameter(type, "type");
        Iterator it = this.jsonCaches.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (type.isAssignableFrom(((JsonFileCache) obj).getClass())) {
                break;
            }
        }
        return (T) obj;
    }

    /**
     * Deletes the old file, then opens a new one with mode 0, which is Context.MODE_PRIVATE
     * (readable only by this app). The copy runs on the io scheduler when subscribed.
     */
    private final Completable writeCacheFile(final BufferedSource source, final String filename) {
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() throws IOException {
                CacheUpdater.getContext(CacheUpdater.this).deleteFile(filename);
                FileOutputStream stream = CacheUpdater.getContext(CacheUpdater.this).openFileOutput(filename, 0);
                Intrinsics.checkNotNullExpressionValue(stream, "context.openFileOutput(f…me, Context.MODE_PRIVATE)");
                BufferedSink sink = Okio.buffer(Okio.sink(stream));
                // Copies the source into the file, closing the sink and then the source
                try {
                    try {
                        // writeAll drains the source until it is exhausted, so this loop normally
                        // makes a single pass.
                        while (!source.exhausted()) {
                            sink.writeAll(source);
                        }
                    } catch (Throwable sinkError) {
                        try {
                            throw sinkError;
                        } finally {
                            CloseableKt.closeFinally(sink, sinkError);
                        }
                    }
                    // The sink is closed, flushing its buffer into the file, before the source is
                    // closed.
                    CloseableKt.closeFinally(sink, null);
                } catch (Throwable sourceError) {
                    try {
                        throw sourceError;
                    } finally {
                        CloseableKt.closeFinally(source, sourceError);
                    }
                }
                CloseableKt.closeFinally(source, null);
            }
        }).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {…scribeOn(Schedulers.io())");
        return completable;
    }

    /**
     * Converts the stored epoch milliseconds to an Instant and lets DateTimeKt.isBeforeAnHourAgo
     * decide staleness.
     */
    private final boolean isExpired(long lastUpdated) {
        Instant instant = Instant.ofEpochMilli(lastUpdated);
        Intrinsics.checkNotNullExpressionValue(instant, "Instant.ofEpochMilli(lastUpdated)");
        return DateTimeKt.isBeforeAnHourAgo(instant);
    }

    /**
     * Always loads the stored copy first, so a cache has data before any network call. The refresh
     * chosen by the store's type runs only after that load completes. Caches of any other type
     * just load.
     */
    private final <T> Completable syncCache(JsonFileCache<? super T> jsonFileCache) {
        Completable update;
        Completable initCache = jsonFileCache.initCache();
        if (jsonFileCache instanceof RemoteConfigStore) {
            update = syncRemoteConfig((RemoteConfigStore) jsonFileCache);
        } else if (jsonFileCache instanceof PostalCodeRestrictionsStore) {
            update = syncPostalCodes((PostalCodeRestrictionsStore) jsonFileCache);
        } else if (jsonFileCache instanceof CheckoutTermsStore) {
            update = syncTerms((CheckoutTermsStore) jsonFileCache);
        } else {
            update = Completable.complete();
        }
        Completable completable = initCache.andThen(update);
        Intrinsics.checkNotNullExpressionValue(completable, "initCache().andThen(\n   …)\n            }\n        )");
        return completable;
    }

    private final Completable syncPostalCodes(PostalCodeRestrictionsStore postalCodeRestrictionsStore) {
        Completable completable;
        // Staleness comes from the stored last update time. That timestamp is only updated after
        // a successful write.
        if (isExpired(this.preferences.getLastPostalCodeRestrictionsUpdate())) {
            Completable download = this.remoteStorageApiService.postalCodeRestrictions().flatMapCompletable(new Function<ResponseBody, CompletableSource>() {
                @Override
                public final CompletableSource apply(ResponseBody body) {
                    Intrinsics.checkNotNullParameter(body, "it");
                    // This name must equal the store's own filename, because the initCache that
                    // follows rereads that file.
                    return CacheUpdater.writeCacheFileOf(CacheUpdater.this, body.source(), "postal-code-restrictions.json");
                }
            }).doOnComplete(new Action() {
                @Override
                public final void run() {
                    // Runs only after writeCacheFile completes, so a failed download or write
                    // keeps the old timestamp and the next check still sees the cache as stale.
                    CacheUpdater.getPreferences(CacheUpdater.this).setLastPostalCodeRestrictionsUpdate(Instant.now().toEpochMilli());
                }
            }).doOnComplete(PostalCodeLogAction.INSTANCE);
            ReportErrorFunction reportErrorFunction = new ReportErrorFunction(ErrorReporting.INSTANCE);
            // Errors are reported, and the store is reloaded from the new file only after a
            // successful write. onErrorComplete keeps a failed refresh from failing the whole
            // startup chain.
            completable = download.doOnError(new FunctionConsumer(reportErrorFunction)).andThen(postalCodeRestrictionsStore.initCache()).onErrorComplete();
        } else {
            completable = Completable.complete();
        }
        return completable;
    }

    /**
     * Same refresh steps as syncPostalCodes, for the remote config file and its own timestamp.
     */
    private final Completable syncRemoteConfig(RemoteConfigStore remoteConfigStore) {
        Completable completable;
        // Gated on the last remote config update, which is stamped after a successful write.
        if (isExpired(this.preferences.getLastRemoteConfigUpdate())) {
            Completable download = this.remoteStorageApiService.remoteConfig().flatMapCompletable(new Function<ResponseBody, CompletableSource>() {
                @Override
                public final CompletableSource apply(ResponseBody body) {
                    Intrinsics.checkNotNullParameter(body, "it");
                    // Must match RemoteConfigStore's filename for the reload to pick up the
                    // download.
                    return CacheUpdater.writeCacheFileOf(CacheUpdater.this, body.source(), "remote-config-android.json");
                }
            }).doOnComplete(new Action() {
                @Override
                public final void run() {
                    CacheUpdater.getPreferences(CacheUpdater.this).setLastRemoteConfigUpdate(Instant.now().toEpochMilli());
                }
            }).doOnComplete(RemoteConfigLogAction.INSTANCE);
            RemoteConfigErrorFunction remoteConfigErrorFunction = new RemoteConfigErrorFunction(ErrorReporting.INSTANCE);
            // On failure, the RemoteConfigStore keeps whatever its earlier initCache loaded.
            completable = download.doOnError(new FunctionConsumer(remoteConfigErrorFunction)).andThen(remoteConfigStore.initCache()).onErrorComplete();
            Intrinsics.checkNotNullExpressionValue(completable, "remoteStorageApiService.…       .onErrorComplete()");
        } else {
            completable = Completable.complete();
            Intrinsics.checkNotNullExpressionValue(completable, "Completable.complete()");
        }
        return completable;
    }

    /**
     * Same refresh steps as the other two, for checkout terms and the terms timestamp.
     */
    private final Completable syncTerms(CheckoutTermsStore checkoutTermsStore) {
        Completable completable;
        // Gated on the last terms update, which is stamped after a successful write.
        if (isExpired(this.preferences.getLastTermsUpdate())) {
            Completable download = this.remoteStorageApiService.checkoutTerms().flatMapCompletable(new Function<ResponseBody, CompletableSource>() {
                @Override
                public final CompletableSource apply(ResponseBody body) {
                    Intrinsics.checkNotNullParameter(body, "it");
                    return CacheUpdater.writeCacheFileOf(CacheUpdater.this, body.source(), "checkout-terms.json");
                }
            }).doOnComplete(new Action() {
                @Override
                public final void run() {
                    CacheUpdater.getPreferences(CacheUpdater.this).setLastTermsUpdate(Instant.now().toEpochMilli());
                }
            }).doOnComplete(TermsLogAction.INSTANCE);
            TermsErrorFunction termsErrorFunction = new TermsErrorFunction(ErrorReporting.INSTANCE);
            // Reloading through initCache after the write lets the store's onCacheLoaded see the
            // new terms.
            completable = download.doOnError(new FunctionConsumer(termsErrorFunction)).andThen(checkoutTermsStore.initCache()).onErrorComplete();
        } else {
            completable = Completable.complete();
        }
        return completable;
    }
}
