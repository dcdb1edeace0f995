/*
 * Supplies the ResultTransformer that NetworkModule.createErrorConverter builds from Moshi to read
 * API error bodies.
 */
package se.zendeno.postcards.network;

import com.melsanor.apputils.network.api.ResultTransformer;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the result transformer that parses error bodies as ApiError.
 */
public final class JsonResultTransformerFactory implements Factory<ResultTransformer<Object>> {
  private final Provider<Moshi> moshiProvider;

  public JsonResultTransformerFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static JsonResultTransformerFactory create(Provider<Moshi> moshiProvider) {
    return new JsonResultTransformerFactory(moshiProvider);
  }

  @Override
  public ResultTransformer<Object> get() {
    // The transformer is typed as Object, so one binding serves callers whatever their result
    // type. Moshi is read from its provider on each call.
    return NetworkModule.createErrorConverter(moshiProvider.get());
  }
}
