/*
 * Caches terms read from a JSON file and exposes them as Singles. Each loaded VersionedTerms is
 * pushed into a BehaviorSubject. getLicenseVersions and termsFor both take the first value the
 * subject yields, deliver it on the Android main thread, and map it to a version number or to one
 * language's terms. A subscriber that arrives before any load waits for the next onNext.
 */
package se.zendeno.postcards.cache.data;

import android.content.Context;

import com.squareup.moshi.Moshi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Single;

import se.zendeno.postcards.cache.JsonFileCache;

public abstract class TermsCache extends JsonFileCache<VersionedTerms> {
    private final Single<Integer> licenseVersions;
    private final BehaviorSubject<VersionedTerms> subject;

    public TermsCache(Context context, Moshi moshi, String filename) {
        super(context, moshi, VersionedTerms.class, filename);
        BehaviorSubject<VersionedTerms> behaviorSubject = BehaviorSubject.create();
        this.subject = behaviorSubject;
        // Built once but cold: each subscription reads the subject again, so it sees the latest
        // terms loaded so far.
        Single licenseVersionsObservable = this.subject.observeOn(AndroidSchedulers.mainThread()).firstOrError().map(LicenseVersionMapper.INSTANCE);
        this.licenseVersions = licenseVersionsObservable;
    }

    @Override
    protected void onCacheLoaded(VersionedTerms content) {
        this.subject.onNext(content);
    }

    public final Single<Integer> getLicenseVersions() {
        return this.licenseVersions;
    }

    public final Single<VersionedTerms.Terms> termsFor(String language) {
        // A new Single per call, because the language is baked into the mapper.
        Single termsObservable = this.subject.observeOn(AndroidSchedulers.mainThread()).firstOrError().map(new LanguageTermsMapper<>(language));
        return termsObservable;
    }
}
