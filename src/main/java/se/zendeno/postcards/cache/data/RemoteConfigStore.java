/*
 * Caches the remote configuration in remote-config-android.json through JsonFileCache and
 * republishes each loaded value on a BehaviorSubject, which replays the latest value to new
 * subscribers.
 */
package se.zendeno.postcards.cache.data;

import android.content.Context;

import com.squareup.moshi.Moshi;

import io.reactivex.subjects.BehaviorSubject;

import se.zendeno.postcards.cache.JsonFileCache;

public final class RemoteConfigStore extends JsonFileCache<RemoteConfig> {
    private final BehaviorSubject<RemoteConfig> subject;

    public RemoteConfigStore(Context context, Moshi moshi) {
        super(context, moshi, RemoteConfig.class, "remote-config-android.json");
        BehaviorSubject<RemoteConfig> created = BehaviorSubject.create();
        this.subject = created;
    }

    public final BehaviorSubject<RemoteConfig> getSubject() {
        return this.subject;
    }

    @Override
    protected void onCacheLoaded(RemoteConfig content) {
        // Overrides JsonFileCache's hook for loaded content. Each call emits the content, which
        // replaces the value that new subscribers receive first.
        this.subject.onNext(content);
    }
}
