/*
 * Lets Retrofit service methods typed as Kotlin Unit succeed whatever the body holds, by claiming
 * only that exact type and discarding the payload.
 */
package se.zendeno.postcards.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter for calls declared to return Unit: the body is closed unread, so an empty body does
 * not reach Moshi. Registered before the Moshi factory in NetworkModule.createRetrofitBuilder.
 */
public final class UnitResponseConverterFactory extends Converter.Factory {
  public static final UnitResponseConverterFactory INSTANCE = new UnitResponseConverterFactory();

  private UnitResponseConverterFactory() {
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    // Returning null tells Retrofit to ask the next factory, so every other type, Void and
    // parameterised types included, falls through to the later converters.
    if (type != Unit.class) {
      return null;
    }
    return new Converter<ResponseBody, Unit>() {
      @Override
      public Unit convert(ResponseBody value) {
        // Closing releases the body even though nothing is read from it.
        value.close();
        return Unit.INSTANCE;
      }
    };
  }
}
