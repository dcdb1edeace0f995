/*
 * Dagger factory that builds a PaymentMethodRepository from a Retrofit instance and a result
 * transformer, each read from its own provider. The static create method and the constructor build
 * the same factory.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ResultTransformer;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PaymentMethodRepositoryFactory implements Factory<PaymentMethodRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ResultTransformer<Object>> transformerProvider;

  public PaymentMethodRepositoryFactory(Provider<Retrofit> retrofitProvider,
      Provider<ResultTransformer<Object>> transformerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.transformerProvider = transformerProvider;
  }

  public static PaymentMethodRepositoryFactory create(Provider<Retrofit> retrofitProvider,
      Provider<ResultTransformer<Object>> transformerProvider) {
    return new PaymentMethodRepositoryFactory(retrofitProvider, transformerProvider);
  }

  /**
   * Each call reads both providers again and returns a new repository, so this method itself
   * shares no instance between calls.
   */
  @Override public PaymentMethodRepository get() {
    return new PaymentMethodRepository(this.retrofitProvider.get(), this.transformerProvider.get());
  }
}
