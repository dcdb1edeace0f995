/*
 * Builds the PaymentMethodsApi Retrofit service when invoked; PaymentMethodRepository hands it to
 * lazy, so create runs once, on first service access.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;

final class ApiServiceInitializer extends Lambda<PaymentMethodsApi> implements Function0<PaymentMethodsApi> {
  ApiServiceInitializer(Retrofit retrofit) {
    super(0);
    this.retrofit = retrofit;
  }

  @Override
  public final PaymentMethodsApi invoke() {
    return this.retrofit.create(PaymentMethodsApi.class);
  }

  final Retrofit retrofit;
}
