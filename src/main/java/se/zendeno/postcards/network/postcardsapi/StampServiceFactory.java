/*
 * Dagger factory that builds a StampService from a provided Retrofit and result transformer.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ResultTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StampServiceFactory implements Factory<StampService> {
   private final Provider<ResultTransformer<Object>> transformerProvider;
   private final Provider<Retrofit> retrofitProvider;

   @Override
   public StampService get() {
      return new StampService((Retrofit)this.retrofitProvider.get(), (ResultTransformer)this.transformerProvider.get());
   }

   public StampServiceFactory(Provider<Retrofit> retrofitProvider, Provider<ResultTransformer<Object>> transformerProvider) {
      this.retrofitProvider = retrofitProvider;
      this.transformerProvider = transformerProvider;
   }

   /**
    * Static creator, equivalent to the constructor.
    */
   public static StampServiceFactory create(Provider<Retrofit> retrofitProvider, Provider<ResultTransformer<Object>> transformerProvider) {
      return new StampServiceFactory(retrofitProvider, transformerProvider);
   }
}
