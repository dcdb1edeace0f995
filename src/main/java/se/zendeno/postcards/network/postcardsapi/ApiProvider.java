/*
 * Lazily supplies the StampApi: a zero-argument function that, when invoked, asks the held
 * Retrofit instance to create a StampApi implementation.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class ApiProvider extends Lambda<StampApi> implements Function0<StampApi> {
   final Retrofit retrofit;

   @Override
   public final StampApi invoke() {
      return (StampApi)this.retrofit.create(StampApi.class);
   }

   ApiProvider(Retrofit retrofit) {
      super(0);
      this.retrofit = retrofit;
   }
}
