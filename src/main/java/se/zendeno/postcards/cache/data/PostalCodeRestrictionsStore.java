/*
 * Caches postal code restrictions in postal-code-restrictions.json through JsonFileCache and
 * republishes each loaded value on a BehaviorSubject. Subscribers get the latest value as soon as
 * they subscribe, and then every later value passed to onCacheLoaded.
 */
package se.zendeno.postcards.cache.data;

import android.content.Context;

import com.squareup.moshi.Moshi;

import io.reactivex.subjects.BehaviorSubject;

import se.zendeno.postcards.cache.JsonFileCache;

public final class PostalCodeRestrictionsStore extends JsonFileCache<PostalCodeRestrictions> {
    private final BehaviorSubject<PostalCodeRestrictions> subject;

    public PostalCodeRestrictionsStore(Context context, Moshi moshi) {
        super(context, moshi, PostalCodeRestrictions.class, "postal-code-restrictions.json");
        BehaviorSubject<PostalCodeRestrictions> created = BehaviorSubject.create();
        this.subject = created;
    }

    public final BehaviorSubject<PostalCodeRestrictions> getSubject() {
        return this.subject;
    }

    @Override
    protected void onCacheLoaded(PostalCodeRestrictions content) {
        this.subject.onNext(content);
    }
}
