/*
 * Provides banner messages, an update message, a start image source and a remote flag. Banner and
 * update data come from a cached RemoteConfig stream. observeBanner combines that stream with a
 * refresh signal and picks the first critical or info message that is not dismissed and matches
 * the app version and date. dismissBanner stores a message id in the settings and fires the
 * refresh signal, so open banner streams recompute. The image source and the flag are read from
 * Firebase Remote Config on each call, and the constructor configures Firebase and starts a fetch.
 */
package se.zendeno.postcards.repositories;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.support.Optional;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.cache.data.RemoteConfig;
import se.zendeno.postcards.cache.data.RemoteConfigStore;
import se.zendeno.postcards.data.BannerInformation;
import se.zendeno.postcards.data.BannerInformationKt;
import se.zendeno.postcards.data.UpdateAppInformation;
import se.zendeno.postcards.cache.update.CacheUpdater;
import se.zendeno.postcards.network.ApiEnvironment;
import se.zendeno.postcards.preferences.Settings;

public final class RemoteMessageRepository {

    private final Settings preferences;
    private final UserInformationRepository userInformationRepository;
    private final ApiEnvironment environment;

    /**
     * Carries no data; each Unit only tells observeBanner to re-evaluate after the dismissed ids
     * change.
     */
    private final BehaviorSubject<Unit> refreshSubject;
    /**
     * Comes from the cache store's subject; it feeds banners, dismissal lookup and update
     * messages.
     */
    private final Observable<RemoteConfig> remoteConfig;

    public RemoteMessageRepository(
        CacheUpdater jsonCacheRepository,
        Settings preferences,
        UserInformationRepository userInformationRepository,
        ApiEnvironment environment
    ) {
        this.preferences = preferences;
        this.userInformationRepository = userInformationRepository;
        this.environment = environment;

        // The default value lets combineLatest emit as soon as the config emits. Without it, no
        // banner would appear until the first dismissal.
        BehaviorSubject<Unit> behaviorSubject = BehaviorSubject.createDefault(Unit.INSTANCE);
        this.refreshSubject = behaviorSubject;

        this.remoteConfig = jsonCacheRepository
            .getCache(RemoteConfigStore.class)
            .getSubject();

        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // A zero minimum fetch interval makes each fetchAndActivate go to the server instead of
        // reusing values fetched recently.
        config.setConfigSettingsAsync(
            new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build()
        );

        // These defaults answer getString and getBoolean until fetched values are activated.
        config
            .setDefaultsAsync(R.xml.firebase_remote_config_defaults);
        // The constructor does not wait for this fetch, so getImageSource and isRemoteFlagEnabled
        // read whatever values are active when they are called. The listeners only log.
        config.fetchAndActivate()
            .addOnCompleteListener(ConfigFetchSuccessListener.instance)
            .addOnFailureListener(ConfigFetchFailureListener.instance);
    }

    private String currentLanguage() {
        // Only the language code of the user's locale is passed on, so it can pick a banner's
        // text.
        String language = userInformationRepository.getCurrentLocale().getLanguage();
        return language;
    }

    // Returns the first information not dismissed by the user whose version range and date range both match.
    private RemoteConfig.Messages.Information findMatchingInformation(
        List<RemoteConfig.Messages.Information> information,
        int appVersionCode,
        org.threeten.bp.LocalDate currentDate
    ) {
        // Dismissed ids are kept in the dismissed banner messages preference, the set that
        // dismissBanner adds to.
        List<RemoteConfig.Messages.Information> undismissedInformation = new ArrayList<>();
        // List order is kept; an entry is dropped when its id is in the dismissed set.
        for (RemoteConfig.Messages.Information element : information) {
            if (!CollectionsKt.contains(preferences.getDismissedBannerMessages(), element.getId())) {
                undismissedInformation.add(element);
            }
        }

        for (RemoteConfig.Messages.Information candidate : undismissedInformation) {
            RemoteConfig.Messages.Information.Rules.Version version = candidate.getRules().getVersion();
            int from = version.getFrom();
            int to = version.getTo();
            boolean matches = false;
            // Both version bounds are inclusive. With from 100 and to 120, codes 100 and 120 match
            // and 121 does not.
            if (from <= appVersionCode && to >= appVersionCode) {
                RemoteConfig.Messages.Information.Rules.Date date = candidate.getRules().getDate();
                org.threeten.bp.LocalDate dateFrom = date.getFrom();
                org.threeten.bp.LocalDate dateTo = date.getTo();
                // Date bounds are inclusive as well, so a message whose end date equals
                // currentDate still matches.
                if (currentDate.compareTo(dateFrom) >= 0 && currentDate.compareTo(dateTo) <= 0) {
                    matches = true;
                }
            }

            if (matches) {
                // The first match in list order wins, and later matching entries are never looked
                // at.
                return candidate;
            }
        }

        // The result is null when the list is empty, every entry is dismissed, or no entry is in
        // range.
        return null;
    }

    public final Observable<Optional<BannerInformation>> observeBanner(
        int appVersionCode,
        org.threeten.bp.LocalDate currentDate
    ) {
        // The mapping re-runs on each new config and on each refresh signal. appVersionCode and
        // currentDate stay fixed for the whole life of the returned stream.
        Observable banners = Observable.combineLatest(remoteConfig, refreshSubject, RemoteConfigCombiner.instance)
            .map(new Function<RemoteConfig, Optional<? extends BannerInformation>>() {
            @Override
            public final Optional<BannerInformation> apply(RemoteConfig it) {
                RemoteConfig.Messages messages = it.getMessages();
                boolean hasCritical = !messages.getCritical().isEmpty();
                Optional result;
                // A non-empty critical list takes precedence. The info list is not consulted even
                // when no critical entry matches, and the result is then Empty.
                if (hasCritical) {
                    RemoteConfig.Messages.Information critical = findMatchingInformation(messages.getCritical(), appVersionCode, currentDate);
                    BannerInformation banner = null;
                    if (critical != null) {
                        // Critical entries are converted with false as the second argument; info
                        // entries are converted with true.
                        banner = BannerInformationKt.toBannerInformation(critical, false, currentLanguage());
                    }

                    Optional.Companion companion = Optional.Companion;
                    result = banner == null ? Optional.Empty.INSTANCE : new Optional.Present<>(banner);
                } else if (!messages.getInfo().isEmpty()) {
                    RemoteConfig.Messages.Information info = findMatchingInformation(messages.getInfo(), appVersionCode, currentDate);
                    BannerInformation banner = null;
                    if (info != null) {
                        banner = BannerInformationKt.toBannerInformation(info, true, currentLanguage());
                    }

                    Optional.Companion companion = Optional.Companion;
                    result = banner == null ? (Optional)Optional.Empty.INSTANCE : (Optional)(new Optional.Present<>(banner));
                } else {
                    Optional.Companion companion = Optional.Companion;
                    // Both lists are empty, so no banner is shown.
                    result = (Optional)Optional.Empty.INSTANCE;
                }

                return result;
            }
        });
        return banners;
    }

    public final RemoteMessageRepository.ImageSource getImageSource() {
        // The key name comes from the environment's Retrofit config, so each environment reads its
        // own Remote Config key.
        String source = FirebaseRemoteConfig.getInstance().getString(environment.getRetrofitConfig().getImageSourceKey());
        // For example, "winter" is in the map and gives a LocalResource for the winter drawable.
        // Any value that is not a map key is wrapped unchanged as a Url, without being checked.
        Integer resourceIdValue = (Integer)RemoteMessageRepository.ImageSource.Companion.getResourceIds().get(source);
        RemoteMessageRepository.ImageSource imageSource;
        if (resourceIdValue != null) {
            int resourceId = resourceIdValue;
            imageSource = new RemoteMessageRepository.ImageSource.LocalResource(resourceId);
        } else {
            imageSource = new RemoteMessageRepository.ImageSource.Url(source);
        }

        return imageSource;
    }

    public final boolean isRemoteFlagEnabled() {
        // This is read from Firebase on every call; before activation it returns the XML default.
        return FirebaseRemoteConfig.getInstance().getBoolean(environment.getRetrofitConfig().getRemoteFlagKey());
    }

    public final Completable dismissBanner(String bannerId) {
        // firstOrError uses only the current config. BannerFinder searches only info messages; if
        // no id matches, map fails with a NullPointerException and nothing is stored.
        Completable dismissal = remoteConfig.map(new BannerFinder<>(bannerId)).firstOrError().flatMapCompletable(new Function<RemoteConfig.Messages.Information, CompletableSource>() {
            @Override
            public final CompletableSource apply(final RemoteConfig.Messages.Information information) {
                return Completable.fromAction(new Action() {
                    @Override
                    public final void run() {
                        Settings uPreferences = preferences;
                        Set uIds = preferences.getDismissedBannerMessages();
                        String uId = information.getId();
                        Intrinsics.checkNotNull(uId);
                        // SetsKt.plus returns a new set with the id added, so an id that is
                        // already present leaves the stored set as it was.
                        uPreferences.setDismissedBannerMessages(SetsKt.plus(uIds, uId));
                        // This must come after the write, because findMatchingInformation reads
                        // the stored set when the refresh triggers it.
                        refreshSubject.onNext(Unit.INSTANCE);
                    }
                });
            }
        });
        return dismissal;
    }

    public final Observable<UpdateAppInformation> getMessageForVersion(int appVersionCode) {
        // Each config emission is mapped again with the same version code.
        Observable messageForVersion = remoteConfig.map(new VersionedMessageMapper<>(appVersionCode));
        return messageForVersion;
    }

    /**
     * The private constructor means only the nested LocalResource and Url can extend this class,
     * so callers handle exactly these two cases.
     */
    public static abstract class ImageSource {
        public static final RemoteMessageRepository.ImageSource.Companion Companion = new RemoteMessageRepository.ImageSource.Companion();
        /**
         * Only these two names map to bundled drawables; getImageSource treats every other value
         * as a Url.
         */
        private static final Map<String, Integer> resourceIds = MapsKt.mapOf(TuplesKt.to("spring", R.drawable.graphics_start_spring), TuplesKt.to("winter", R.drawable.graphics_start_winter));

        private ImageSource() {
        }

        public static final class LocalResource extends RemoteMessageRepository.ImageSource {
            private final int resourceId;

            public LocalResource(int resourceId) {
                super();
                this.resourceId = resourceId;
            }

            public final int getResourceId() {
                return this.resourceId;
            }

            @Override
            public boolean equals(Object other) {
                // Two LocalResources are equal when their drawable ids are equal.
                if (this != other) {
                    if (other instanceof RemoteMessageRepository.ImageSource.LocalResource) {
                        RemoteMessageRepository.ImageSource.LocalResource otherResource = (RemoteMessageRepository.ImageSource.LocalResource)other;
                        if (this.resourceId == otherResource.resourceId) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                return Integer.hashCode(this.resourceId);
            }

            @Override
            public String toString() {
                return "LocalResource(resourceId=" + this.resourceId + ")";
            }
        }

        public static final class Url extends RemoteMessageRepository.ImageSource {
            private final String url;

            public Url(String url) {
                super();
                this.url = url;
            }

            public final String getUrl() {
                return this.url;
            }

            @Override
            public boolean equals(Object other) {
                // Two Urls are equal when their strings are equal, and a null url counts as equal
                // to another null.
                if (this != other) {
                    if (other instanceof RemoteMessageRepository.ImageSource.Url) {
                        RemoteMessageRepository.ImageSource.Url otherUrl = (RemoteMessageRepository.ImageSource.Url)other;
                        if (Intrinsics.areEqual(this.url, otherUrl.url)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                String value = this.url;
                // A null url hashes to 0, which stays consistent with equals.
                return value != null ? value.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "Url(url=" + this.url + ")";
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public final Map<String, Integer> getResourceIds() {
                return resourceIds;
            }
        }
    }
}
