/*
 * Checks that CacheUpdater downloads stale JSON caches from a local StubServer, writes them where
 * fresh stores reread them, and falls back to the bundled assets when the server is down. Each
 * test gets its own server on a free port, whose base URL goes into the system property
 * postcards.network.server before any HTTP client is built. Creating a CacheUpdater is enough to
 * start the work. Results arrive asynchronously on each store's subject, so the tests block on
 * those subjects with ten-second timeouts.
 */
package se.zendeno.postcards.cache.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.google.firebase.FirebaseApp;
import com.squareup.moshi.Moshi;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import se.zendeno.postcards.cache.JsonFileCache;
import se.zendeno.postcards.cache.data.CheckoutTermsStore;
import se.zendeno.postcards.cache.data.PostalCodeRestrictions;
import se.zendeno.postcards.cache.data.PostalCodeRestrictionsStore;
import se.zendeno.postcards.cache.data.RemoteConfig;
import se.zendeno.postcards.cache.data.RemoteConfigStore;
import se.zendeno.postcards.cache.data.TermsCache;
import se.zendeno.postcards.di.ProvidersKt;
import se.zendeno.postcards.environment.DefaultApiEnvironment;
import se.zendeno.postcards.network.NetworkModule;
import se.zendeno.postcards.network.config.RemoteStorageApiService;
import se.zendeno.postcards.preferences.PostcardPreferences;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CacheUpdaterTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final Moshi moshi = ProvidersKt.provideMoshi();
    /**
     * A single preferences instance serves both updater runs in a test, so the last-update
     * timestamp written by the first run is seen by the second.
     */
    private final PostcardPreferences preferences = new PostcardPreferences(context);
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Paired with clearInstancesForTest in stopServer, so every test starts with a freshly
        // initialized default FirebaseApp.
        FirebaseApp.initializeApp(context);
        // Port 0 lets the system choose a free port, and baseUrl reports the one it chose.
        server = StubServer.start(0);
        System.setProperty("postcards.network.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Firebase and the system property are torn down after the server, mirroring the setup
        // order.
        FirebaseApp.clearInstancesForTest();
        System.clearProperty("postcards.network.server");
    }

    private RemoteStorageApiService configStore() {
        // Each call builds a new client and Retrofit from the property as it currently stands, so
        // calling this after server.stop() targets a server that no longer answers.
        OkHttpClient client = NetworkModule.createOkHttpClient("1.0", context);
        return new RemoteStorageApiService(NetworkModule.createApiRetrofit(client,
                NetworkModule.createRetrofitBuilder(NetworkModule.createMoshiConverterFactory(moshi)), new DefaultApiEnvironment()));
    }

    @Test
    public void staleCachesAreDownloadedAndFreshOnesReadFromTheirFiles() throws Exception {
        RemoteConfigStore remoteConfig = new RemoteConfigStore(context, moshi);
        PostalCodeRestrictionsStore postalCodes = new PostalCodeRestrictionsStore(context, moshi);
        CheckoutTermsStore terms = new CheckoutTermsStore(context, moshi);
        // Only the constructor is needed; the updater is not kept because its effects are observed
        // through the stores and the preferences.
        new CacheUpdater(context, new HashSet<JsonFileCache<?>>(Arrays.asList(remoteConfig, postalCodes, terms)), configStore(), preferences);

        PostalCodeRestrictions restrictions = postalCodes.getSubject()
                .filter(loaded -> !loaded.getRestrictions().isEmpty()).timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertTrue(restrictions.getRestrictions().containsKey("SE"));
        RemoteConfig config = remoteConfig.getSubject()
                .filter(loaded -> loaded.getDeprecatedApps().getDeprecatedVersionCode() > 0).timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertEquals(1, config.getMessages().getInfo().size());
        // A positive timestamp shows the download was recorded in the preferences.
        assertTrue(preferences.getLastPostalCodeRestrictionsUpdate() > 0);
        assertEquals(1, awaitLicenseVersion(terms, 1));

        // Now fresh: with the config store gone, the next start reads the downloaded files.
        server.stop();
        // New store instances have no in-memory state, so whatever they emit must come from the
        // files written by the first run.
        PostalCodeRestrictionsStore reloaded = new PostalCodeRestrictionsStore(context, moshi);
        CheckoutTermsStore reloadedTerms = new CheckoutTermsStore(context, moshi);
        new CacheUpdater(context, new HashSet<JsonFileCache<?>>(Arrays.asList(reloaded, reloadedTerms)), configStore(), preferences);
        // There is no filter here, so the very first value must already contain SE; with the
        // server stopped, it can only have come from the downloaded file.
        assertTrue(reloaded.getSubject().timeout(10, TimeUnit.SECONDS).blockingFirst().getRestrictions().containsKey("SE"));
        assertEquals(1, awaitLicenseVersion(reloadedTerms, 1));
    }

    /**
     * The license version of the store's latest terms (delivered on the main looper) once it is the expected one, or
     * after about ten seconds the last one seen: the bundled terms (version 0) come first while a download is due.
     */
    private static int awaitLicenseVersion(TermsCache store, int expected) throws InterruptedException {
        // Each test() call is a new subscription, so its values show what the store replays at
        // that moment.
        TestObserver<Integer> version = store.getLicenseVersions().test();
        // At most 200 rounds of 50 ms looper time plus a 50 ms sleep, about ten seconds in all;
        // the loop ends early once the expected version appears.
        for (int i = 0; i < 200 && !version.values().contains(expected); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            version = store.getLicenseVersions().test();
            // Runs the tasks already posted, so the replay to the new subscriber, which is
            // delivered on the main looper, is in its values before the next check.
            ShadowLooper.idleMainLooper();
        }
        // Returns -1 when nothing was delivered. Otherwise it returns the first value of the
        // latest subscription: 1 once the download has landed, or 0 if the bundled terms were
        // still the current ones after the last round.
        return version.values().isEmpty() ? -1 : version.values().get(0);
    }

    @Test
    public void withoutTheConfigStoreTheBundledAssetsAreUsed() {
        server.stop();
        // Read before anything runs, so the last assertion can prove that a failed download writes
        // no timestamp.
        long neverUpdated = preferences.getLastPostalCodeRestrictionsUpdate();
        PostalCodeRestrictionsStore postalCodes = new PostalCodeRestrictionsStore(context, moshi);
        new CacheUpdater(context, new HashSet<JsonFileCache<?>>(Arrays.asList(postalCodes)), configStore(), preferences);
        // With the server down, the bundled postal-code restrictions, which are empty, are the
        // first and only value.
        assertTrue(postalCodes.getSubject().timeout(10, TimeUnit.SECONDS).blockingFirst().getRestrictions().isEmpty());
        assertEquals(neverUpdated, preferences.getLastPostalCodeRestrictionsUpdate());
    }
}
