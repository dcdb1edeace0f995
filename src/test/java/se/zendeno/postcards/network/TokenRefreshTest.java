/*
 * Builds the auth service, the token manager and the card-sizes repository with the network
 * module's own factory methods, pointed at a local stub server through a system property. A
 * refused request makes the client fetch a token and send the request again. Restarting the server
 * on the same port shows that a token the server has forgotten gets replaced. An empty password
 * makes the sign-in fail, which leaves the token empty and the request failing with 401.
 */
package se.zendeno.postcards.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsanor.apputils.network.api.ApiException;
import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;
import com.google.firebase.FirebaseApp;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import se.zendeno.postcards.di.ProvidersKt;
import se.zendeno.postcards.environment.DefaultApiEnvironment;
import se.zendeno.postcards.network.authapi.AuthApiService;
import se.zendeno.postcards.network.authapi.TokenManager;
import se.zendeno.postcards.network.postcardsapi.CardSizesRepository;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    /**
     * Set again before each test and stopped after it; the first test also replaces it by
     * restarting on the same port.
     */
    private StubServer server;
    private TokenManager tokens;
    private CardSizesRepository cardSizes;

    @Before
    public void startServer() throws Exception {
        // Failed sign-ins are reported to Crashlytics, as in the app.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        server = StubServer.start(0);
        // Set before anything reads the environment, and cleared in stopServer so it does not leak
        // into other tests.
        System.setProperty("postcards.network.server", server.baseUrl());
        // Wired as the app graph wires them.
        Moshi moshi = ProvidersKt.provideMoshi();
        OkHttpClient client = NetworkModule.createOkHttpClient("1.0", RuntimeEnvironment.getApplication());
        Retrofit.Builder builder = NetworkModule.createRetrofitBuilder(NetworkModule.createMoshiConverterFactory(moshi));
        ApiEnvironment environment = new DefaultApiEnvironment();
        ResultTransformer<Object> transformer = NetworkModule.createErrorConverter(moshi);
        // The token manager uses the base retrofit, while the card-sizes retrofit is given the
        // token manager, so its requests carry the tokens it holds.
        tokens = new TokenManager(new AuthApiService(NetworkModule.createBaseRetrofit(client, builder, environment), environment, transformer));
        cardSizes = new CardSizesRepository(NetworkModule.createPostcardsRetrofit(client, builder, tokens, environment), transformer);
    }

    @After
    public void stopServer() {
        server.stop();
        FirebaseApp.clearInstancesForTest();
        System.clearProperty("postcards.network.server");
        // Clears the password property that only the failure test sets.
        System.clearProperty("postcards.network.password");
    }

    @Test
    public void aRefusedRequestFetchesATokenAndIsSentAgain() throws Exception {
        // No token is held before the first request.
        assertEquals("", tokens.getAccessToken());
        ApiResult<?> result = cardSizes.getCardSizes().blockingGet();
        assertTrue(result instanceof ApiResult.Success);
        assertTrue(tokens.getAccessToken().startsWith("Bearer "));

        // A token the server no longer knows is replaced the same way.
        String first = tokens.getAccessToken();
        server.stop();
        // The new server knows none of the old tokens, so the next request is refused and a new
        // token is fetched.
        server = StubServer.start(server.port());
        assertTrue(cardSizes.getCardSizes().blockingGet() instanceof ApiResult.Success);
        assertTrue(!first.equals(tokens.getAccessToken()));
    }

    @Test
    public void aFailedSignInLeavesNoTokenAndTheRequestFails() {
        // An empty password makes the sign-in fail.
        System.setProperty("postcards.network.password", "");
        ApiResult<?> result = cardSizes.getCardSizes().blockingGet();
        assertEquals(401, ((ApiException) ((ApiResult.Error) result).getError()).getStatusCode());
        // A failed sign-in leaves the token empty.
        assertEquals("", tokens.getAccessToken());
    }
}
