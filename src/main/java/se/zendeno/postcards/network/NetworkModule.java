/*
 * Builds the HTTP stack: an OkHttpClient with a response cache, timeouts and a user-agent header,
 * a Retrofit.Builder with the RxJava call adapter and two converters, and per-service Retrofit
 * instances. Each of these sets a base URL, and some derive a client with extra interceptors from
 * the shared one. The postcards and auth clients attach the TokenManager's access token and retry
 * 401 responses through an authenticator, while the CDN-based client adds timestamp, random and
 * hash headers to each request. createErrorConverter maps failed responses to ApiException values,
 * using the ApiErrorException subtype when the error body parses.
 */
package se.zendeno.postcards.network;

import android.content.Context;

import com.melsanor.apputils.network.api.ApiException;
import com.melsanor.apputils.network.api.ResultTransformer;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okio.BufferedSource;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import se.zendeno.postcards.common.extensions.EmailExtensions;
import se.zendeno.postcards.network.authapi.TokenManager;

public final class NetworkModule {

  /**
   * Every method is static, so this instance carries no state.
   */
  public static final NetworkModule instance = new NetworkModule();

  private NetworkModule() {
  }

  public static final ResultTransformer<Object> createErrorConverter(Moshi moshi) {
    // Turns an unsuccessful response into an ApiErrorException when its body parses as an ApiError.
    final class ErrorResponseMapper implements Function1<retrofit2.Response<?>, ApiException> {
      @Override
      public ApiException invoke(retrofit2.Response<?> errorResponse) {
        ApiException exception = null;
        try {
          // errorBody() is null for successful responses, and reading its source consumes it, so
          // the body can be parsed only once here.
          ResponseBody errorBody = errorResponse.errorBody();
          if (errorBody != null) {
            BufferedSource source = errorBody.source();
            if (source != null) {
              ApiError apiError = moshi.adapter(ApiError.class).fromJson(source);
              if (apiError != null) {
                int code = errorResponse.code();
                String message = errorResponse.message();
                exception = new ApiErrorException(code, message, apiError);
              }
            }
          }
        } catch (Exception ignored) {
          // an unreadable error body falls back to a plain ApiException
        }
        // Reached when there is no body, when the body parses to a JSON null, or when parsing
        // threw; the exception then keeps only the status code and message.
        if (exception == null) {
          int code = errorResponse.code();
          String message = errorResponse.message();
          exception = new ApiException(code, message);
        }
        return exception;
      }
    }

    return new ResultTransformer<>(new ErrorResponseMapper());
  }

  public static final Retrofit createBaseRetrofit(OkHttpClient okHttpClient,
                                                  Retrofit.Builder retrofitBuilder,
                                                  ApiEnvironment environment) {
    // Retrofit.Builder.baseUrl and client change the builder passed in and return that same
    // builder, so the builder from createRetrofitBuilder is shared. Each create method overwrites
    // the previous base URL and client before building. A base URL that has a path must end in a
    // slash, or Retrofit rejects it.
    Retrofit retrofit = retrofitBuilder.baseUrl(environment.getBaseUrl())
        .client(okHttpClient).build();
    return retrofit;
  }

  public static final Retrofit createApiRetrofit(OkHttpClient okHttpClient,
                                                 Retrofit.Builder retrofitBuilder,
                                                 ApiEnvironment environment) {
    Retrofit retrofit = retrofitBuilder.baseUrl(environment.getHittaUrl()).client(okHttpClient).build();
    return retrofit;
  }

  public static final Retrofit createPostcardsRetrofit(OkHttpClient okHttpClient,
                                                       Retrofit.Builder retrofitBuilder,
                                                       TokenManager tokenProvider,
                                                       ApiEnvironment environment) {
    Retrofit.Builder builder = retrofitBuilder.baseUrl(environment.getApiUrl());
    // newBuilder keeps the shared client's cache, connection pool, timeouts and user-agent
    // interceptor; the token interceptor and authenticator added here exist only on the derived
    // client.
    OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
    Retrofit retrofit = builder.client(clientBuilder.addInterceptor(new Interceptor() {
      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
        String accessToken = tokenProvider.getAccessToken();
        Response result;
        // A blank token sends the request unchanged, so calls made before any token exists go out
        // without an Authorization header.
        if (StringsKt.isBlank(accessToken)) {
          result = chain.proceed(chain.request());
        } else {
          Request requestWithAuthToken = chain.request().newBuilder().addHeader("Authorization", accessToken).build();
          result = chain.proceed(requestWithAuthToken);
        }

        return result;
      }
    }).authenticator(new Authenticator() {
      @Override
      public Request authenticate(Route route, Response response) {
        // OkHttp calls this after a 401 response and retries with the returned request, or stops
        // on null. When chainLength is 3, the stored token is dropped so that it is refreshed
        // below; at 4 no retry is made, which ends the loop. At any other value the current token
        // is reused unless it is blank.
        if (tokenProvider.chainLength(response) == 3) {
          tokenProvider.clearAccessToken();
        } else if (tokenProvider.chainLength(response) == 4) {
          return null;
        }

        if (StringsKt.isBlank(tokenProvider.getAccessToken())) {
          // Runs synchronously on the thread executing the call, so the retry waits for the
          // refreshed token.
          tokenProvider.refreshAccessToken();
        }

        Request request = response.request();
        // header replaces any Authorization header the interceptor already attached.
        return request.newBuilder().header("Authorization", tokenProvider.getAccessToken()).build();
      }
    }).build()).build();
    return retrofit;
  }

  public static final Retrofit createAuthRetrofit(OkHttpClient okHttpClient,
                                                  Retrofit.Builder retrofitBuilder,
                                                  TokenManager tokenProvider,
                                                  ApiEnvironment environment) {
    // Same token interceptor and authenticator as createPostcardsRetrofit, set on a separately
    // derived client and aimed at the auth URL.
    Retrofit.Builder builder = retrofitBuilder.baseUrl(environment.getAuthUrl());
    OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
    Retrofit retrofit = builder.client(clientBuilder.addInterceptor(new Interceptor() {
      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
        String accessToken = tokenProvider.getAccessToken();
        Response result;
        if (StringsKt.isBlank(accessToken)) {
          result = chain.proceed(chain.request());
        } else {
          Request requestWithAuthToken = chain.request().newBuilder().addHeader("Authorization", accessToken).build();
          result = chain.proceed(requestWithAuthToken);
        }

        return result;
      }
    }).authenticator(new Authenticator() {
      @Override
      public Request authenticate(Route route, Response response) {
        if (tokenProvider.chainLength(response) == 3) {
          tokenProvider.clearAccessToken();
        } else if (tokenProvider.chainLength(response) == 4) {
          return null;
        }

        if (StringsKt.isBlank(tokenProvider.getAccessToken())) {
          tokenProvider.refreshAccessToken();
        }

        Request request = response.request();
        return request.newBuilder().header("Authorization", tokenProvider.getAccessToken()).build();
      }
    }).build()).build();
    return retrofit;
  }

  public static final Retrofit createHittaRetrofit(OkHttpClient okHttpClient,
                                                   Retrofit.Builder retrofitBuilder,
                                                   ApiEnvironment environment) {
    Retrofit.Builder builder = retrofitBuilder.baseUrl(environment.getCdnUrl());
    OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
    Retrofit retrofit = builder.client(clientBuilder.addInterceptor(new Interceptor() {
      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
        // Seconds since the epoch; the same value is sent as X-Hitta-Time and hashed, so the
        // header and the hash always agree.
        long timestamp = System.currentTimeMillis() / 1000L;
        Random.Default randomSource = Random.Default;
        // 16 random alphanumeric characters
        String random = SequencesKt.joinToString(SequencesKt.take(SequencesKt.generateSequence(
            new RandomCharSupplier("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789",
                randomSource)), 16), "", "", "", -1, "...", null);
        // The hash input is the client id, timestamp, web URL and random string joined with no
        // separators. For example, client id c, time 100, web URL w and random r give c100wr. The
        // web URL is the only part not also sent as a header.
        String hash = EmailExtensions.hash(environment.getClientId() + timestamp + environment.getWebUrl() +
            random);
        return chain.proceed(
            chain.request().newBuilder().addHeader("X-Hitta-CallerId", environment.getClientId()).addHeader("X-Hitta-Time",
                String.valueOf(timestamp)).addHeader("X-Hitta-Random", random).addHeader("X-Hitta-Hash", hash).build());
      }
    }).build()).build();
    return retrofit;
  }

  public static final OkHttpClient createOkHttpClient(String versionName, Context context) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    File cacheDir = context.getCacheDir();
    // 5 MiB response cache
    OkHttpClient.Builder cachedBuilder = builder.cache(new Cache(cacheDir, 5242880L));
    TimeUnit unit = TimeUnit.SECONDS;
    // Connect, read and write each wait at most 15 seconds; a slower step fails the call with an
    // IOException.
    OkHttpClient.Builder clientBuilder = cachedBuilder.connectTimeout(15L, unit)
        .readTimeout(15L, unit)
        .writeTimeout(15L, unit);
    return clientBuilder.addInterceptor(new Interceptor() {
      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
        // Application interceptors run before OkHttp adds its default User-Agent, which it adds
        // only when none is set, so this value is the one sent. Header names are case-insensitive.
        Request request = chain.request().newBuilder().addHeader("user-agent", "Postcards Android " + versionName).build();
        return chain.proceed(request);
      }
    }).build();
  }

  public static final MoshiConverterFactory createMoshiConverterFactory(Moshi moshi) {
    MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
    return converterFactory;
  }

  public static final Retrofit.Builder createRetrofitBuilder(MoshiConverterFactory moshiConverterFactory) {
    // createAsync makes calls run through OkHttp's asynchronous enqueue. Converters are asked in
    // the order added, so UnitResponseConverterFactory must come first: the Moshi converter claims
    // every type, and any converter added after it would never be asked.
    Retrofit.Builder builder = new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .addConverterFactory(UnitResponseConverterFactory.INSTANCE).addConverterFactory(moshiConverterFactory);
    return builder;
  }
}
