/*
 * Runs the app's repositories against a StubServer started on a free port, without the app's
 * Application. startServer initialises Firebase, points the postcards.network.server system
 * property at the server, builds the graph with AppComponentImpl and gives AnalyticsTracker a
 * logger. stopServer undoes each of these. The tests price a two-card cart and compare an address
 * search through the repository with the paged search API. They also check that an unknown
 * promotion code fails with an ApiErrorException carrying the server's status and message.
 */
package se.zendeno.postcards.repositories;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.google.firebase.FirebaseApp;
import com.melsanor.apputils.network.api.ResultTransformer;
import com.squareup.moshi.Moshi;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import se.zendeno.postcards.common.extensions.ApiResponseKt;
import se.zendeno.postcards.data.CartPrice;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.di.AppComponentImpl;
import se.zendeno.postcards.di.ProvidersKt;
import se.zendeno.postcards.environment.DefaultApiEnvironment;
import se.zendeno.postcards.network.ApiEnvironment;
import se.zendeno.postcards.network.ApiErrorException;
import se.zendeno.postcards.network.NetworkModule;
import se.zendeno.postcards.network.authapi.AuthApiService;
import se.zendeno.postcards.network.authapi.TokenManager;
import se.zendeno.postcards.network.hittadotseapi.HittaSearchApi;
import se.zendeno.postcards.network.hittadotseapi.HittaSearchResponse;
import se.zendeno.postcards.network.postcardsapi.PostcardImageRepository;
import se.zendeno.postcards.network.postcardsapi.data.Address;
import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse;
import se.zendeno.postcards.preferences.PostcardPreferences;
import se.zendeno.postcards.util.AnalyticsTracker;
import stubs.server.StubServer;

/** The app's repositories, joined by the app graph, against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesAgainstStandInTest {

    private StubServer server;
    private AppComponent component;

    @Before
    public void startServer() throws Exception {
        // Firebase is initialised before the graph is built. It is cleared with
        // clearInstancesForTest afterwards, so each test starts without a FirebaseApp.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // Port 0 lets the server take any free port, and baseUrl reports where it ended up.
        server = StubServer.start(0);
        // The property is set before the component is built. It is cleared in stopServer so it
        // does not leak into later tests in the same JVM.
        System.setProperty("postcards.network.server", server.baseUrl());
        component = AppComponentImpl.factory().context(RuntimeEnvironment.getApplication()).build();
        // PostcardsApplication injects the analytics singleton from the graph; its event logger is all these need.
        AnalyticsTracker.INSTANCE.setLogger(ProvidersKt.provideUtils(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stopServer() {
        // Tears down in roughly the reverse order of startServer: server, logger, Firebase, then
        // the property.
        server.stop();
        AnalyticsTracker.INSTANCE.setLogger(null);
        FirebaseApp.clearInstancesForTest();
        System.clearProperty("postcards.network.server");
    }

    @Test
    public void aCartOfTwoSizesIsPricedPerCard() {
        // The graph keeps the image and cart services to itself; these are wired as it wires them.
        Application app = RuntimeEnvironment.getApplication();
        // The pieces are built from the graph's own NetworkModule and ProvidersKt factories, in
        // dependency order. The client and Retrofit builder come first, then the token manager on
        // the base Retrofit, then the postcards Retrofit that uses those tokens.
        Moshi moshi = ProvidersKt.provideMoshi();
        OkHttpClient client = NetworkModule.createOkHttpClient("1.0", app);
        Retrofit.Builder builder = NetworkModule.createRetrofitBuilder(NetworkModule.createMoshiConverterFactory(moshi));
        ApiEnvironment environment = new DefaultApiEnvironment();
        ResultTransformer<Object> transformer = NetworkModule.createErrorConverter(moshi);
        TokenManager tokens = new TokenManager(new AuthApiService(NetworkModule.createBaseRetrofit(client, builder, environment), environment, transformer));
        Retrofit api = NetworkModule.createPostcardsRetrofit(client, builder, tokens, environment);
        PostcardImageRepository images = new PostcardImageRepository(api, new PostcardPreferences(app), transformer);
        se.zendeno.postcards.network.postcardsapi.CartRepository cart = new se.zendeno.postcards.network.postcardsapi.CartRepository(api, transformer);

        // The first selection passes no cart id. The second passes the first response's cart id,
        // and both items below are added to that one cart.
        PostcardResponse first = ApiResponseKt.unwrapApiResponse(images.selectImage("S-001", null)).blockingGet();
        PostcardResponse second = ApiResponseKt.unwrapApiResponse(images.selectImage("S-002", first.getCartId())).blockingGet();
        List<Address> to = Collections.singletonList(new Address(null, "Anna Andersson", null, "Storgatan 12B", "11455", "Stockholm", "SE", null));
        cart.addItemToCart(first.getCartId(), first.getCardId(), 1, true, to).blockingAwait();   // A6, 29.00
        cart.addItemToCart(first.getCartId(), second.getCardId(), 2, false, to).blockingAwait(); // A5, 39.00

        // The repository the graph exposes as getAddressRepository is used here as a
        // CartPriceRepository. downloadCartPrice must complete before getCartPrice yields the
        // fetched price, which is cast to the Price case.
        CartPriceRepository prices = component.getAddressRepository();
        prices.downloadCartPrice(first.getCartId()).blockingAwait();
        CartPrice.Price price = (CartPrice.Price) prices.getCartPrice().blockingFirst();
        // compareTo ignores scale, so 29.00 plus 39.00 matches 68.00, and an amount such as 68
        // would match too, where equals would not.
        assertEquals(0, new BigDecimal("68.00").compareTo(price.getTotalAmount()));
        // Card prices are read in cart order, the first entry belonging to the first card added.
        assertEquals(first.getCardId(), price.getCardPrices().get(0).getBackendCardId());
        assertEquals(0, new BigDecimal("29.00").compareTo(price.getCardPrices().get(0).getPrice()));
        assertEquals(0, new BigDecimal("39.00").compareTo(price.getCardPrices().get(1).getPrice()));
    }

    @Test
    public void anAddressSearchGivesRecipientsPageByPage() {
        // Recipients are tagged with a country from the country list, which the app builds once the caches are loaded.
        component.getCountryRepository().getCountries().filter(countries -> countries.containsKey("SE")).timeout(10, TimeUnit.SECONDS).blockingFirst();
        // The search passes null as its second argument, and blockingGet waits for the whole list.
        List<Recipient> recipients = component.getHittaRepository().search("Stockholm", null).blockingGet();
        assertEquals(5, recipients.size()); // four people, one of them with two addresses
        Recipient anna = recipients.get(0);
        assertEquals("Anna Andersson", anna.getName());
        assertEquals("Storgatan 12B", anna.getStreetAddress());
        assertEquals("11455", anna.getPostalCode());
        assertEquals("Stockholm", anna.getCity());

        // The search API pages the same people, two on each page.
        Moshi moshi = ProvidersKt.provideMoshi();
        HittaSearchApi search = NetworkModule.createHittaRetrofit(
                NetworkModule.createOkHttpClient("1.0", RuntimeEnvironment.getApplication()),
                NetworkModule.createRetrofitBuilder(NetworkModule.createMoshiConverterFactory(moshi)),
                new DefaultApiEnvironment()).create(HittaSearchApi.class);
        List<String> names = new ArrayList<>();
        // Pages 1 and 2 with a page size of 2 ask for four people, one name per person.
        for (int page = 1; page <= 2; page++) {
            HittaSearchResponse body = search.search(null, "Stockholm", page, 2).blockingGet().response().body();
            for (HittaSearchResponse.Result.Persons.HittaDotSePerson person : body.getResult().getPersons().getPersons()) {
                names.add(person.getName());
            }
        }
        // The expected names are the recipients' names with duplicates dropped, in first-seen
        // order. The person with two addresses counts once, so the five recipients give four
        // names.
        List<String> expected = new ArrayList<>();
        for (Recipient recipient : recipients) {
            if (!expected.contains(recipient.getName())) expected.add(recipient.getName());
        }
        assertEquals(expected, names);
    }

    @Test
    public void anUnknownPromotionCodeFailsWithTheApiError() {
        // test() subscribes a TestObserver and awaitDone waits up to 10 seconds. errors().get(0)
        // throws if the call did not fail, and the cast requires the error to be an
        // ApiErrorException.
        Throwable error = component.getUserInformationRepository().consumePromotionCode("NO-SUCH-CODE")
                .test().awaitDone(10, TimeUnit.SECONDS).errors().get(0);
        assertEquals(400, ((ApiErrorException) error).getStatusCode());
        assertEquals("Unknown promotion code", ((ApiErrorException) error).getApiError().getMessage());
    }
}
