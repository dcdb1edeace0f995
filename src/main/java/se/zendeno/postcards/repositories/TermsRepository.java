/*
 * Tracks whether the user has accepted the current checkout terms and publishes the answer through
 * a BehaviorSubject. It does this by comparing the accepted version stored in settings with the
 * version from the cached terms store. The subject starts at false, and the constructor
 * immediately checks the stored version to correct it. refreshTermsVersion flips acceptance,
 * updating both the setting and the subject. getTerms picks the terms for the current locale's
 * language.
 */
package se.zendeno.postcards.repositories;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.cache.data.CheckoutTermsStore;
import se.zendeno.postcards.cache.data.VersionedTerms;
import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.cache.update.CacheUpdater;
import se.zendeno.postcards.preferences.Settings;

public final class TermsRepository {

  private final Settings preferences;
  private final CacheUpdater jsonCacheRepository;
  private final UserInformationRepository userInformationRepository;

  /**
   * Always holds a value, so each new observer gets the latest acceptance state immediately.
   */
  private final BehaviorSubject<Boolean> termsAcceptedSubject;

  public TermsRepository(Settings preferences, UserInformationRepository userInformationRepository,
      CacheUpdater jsonCacheRepository) {
    this.preferences = preferences;
    this.userInformationRepository = userInformationRepository;
    this.jsonCacheRepository = jsonCacheRepository;

    BehaviorSubject<Boolean> subject = BehaviorSubject.createDefault(false);
    termsAcceptedSubject = subject;

    // Runs during construction. Until the cache lookup succeeds, observers see false; if the
    // lookup fails, the value stays false and the error is reported.
    Single<Boolean> termsAccepted = isTermsAccepted()
        .doOnSuccess(b1 -> termsAcceptedSubject.onNext(b1));
    termsAccepted.subscribe(NoOpCallbacks.INSTANCE, new TermsAcceptedErrorConsumer<>(ErrorReporting.INSTANCE));
  }

  private String getTermsLanguage(Locale locale) {
    // Norway maps to "no"; every other locale uses its language code, so a Swedish locale gives
    // "sv".
    return Intrinsics.areEqual(locale, app.support.LocaleUtils.NORWAY) ? "no" : locale.getLanguage();
  }

  private Single<Boolean> isTermsAccepted() {
    // Accepted when the stored version is at least the cached one. For example, stored 3 against
    // cached 3 gives true, and stored 2 gives false.
    Single<Boolean> isAccepted = jsonCacheRepository.getCache(CheckoutTermsStore.class).getLicenseVersions()
        .map(it -> Intrinsics.compare(preferences.getPostcardTermsVersionAccepted(), it) >= 0);
    return isAccepted;
  }

  public final Observable<Boolean> observeTermsAccepted() {
    return termsAcceptedSubject;
  }

  public final Single<VersionedTerms.Terms> getTerms() {
    // The language key comes from getTermsLanguage, so a Norwegian locale looks up "no".
    return jsonCacheRepository.getCache(CheckoutTermsStore.class)
        .termsFor(getTermsLanguage(userInformationRepository.getCurrentLocale()));
  }

  // Toggles the accepted terms version: cleared when already accepted, otherwise set to the cached version.
  public final void refreshTermsVersion() {
    Single<Integer> termsVersion = jsonCacheRepository.getCache(CheckoutTermsStore.class).getLicenseVersions()
        .doOnSuccess(integer -> {
          // For example, stored 3 with cached 3 resets the setting to -1 and emits false; stored 2
          // with cached 3 stores 3 and emits true.
          if (preferences.getPostcardTermsVersionAccepted() >= integer) {
            preferences.setPostcardTermsVersionAccepted(-1);
            termsAcceptedSubject.onNext(false);
          } else {
            preferences.setPostcardTermsVersionAccepted(integer);
            termsAcceptedSubject.onNext(true);
          }
        });
    // If loading the version fails, settings and subject stay unchanged and the error is only
    // reported.
    termsVersion.subscribe(NoOpCallbacks.INSTANCE, new TermsRefreshErrorConsumer<>(ErrorReporting.INSTANCE));
  }

  public static final Settings getPreferences(TermsRepository receiver) {
    return receiver.preferences;
  }

  public static final BehaviorSubject getTermsAcceptedSubject(TermsRepository receiver) {
    return receiver.termsAcceptedSubject;
  }
}
