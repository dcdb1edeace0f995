/*
 * Supplies the PostcardsApi for the repository's lazy holder. invoke builds a Retrofit proxy from
 * the stored Retrofit each time it is called.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import retrofit2.Retrofit;

final class PostcardsServiceInitializer extends Lambda<PostcardsApi> implements Function0<PostcardsApi> {
   final Retrofit retrofit;

   @Override
   public final PostcardsApi invoke() {
      return this.retrofit.create(PostcardsApi.class);
   }

   PostcardsServiceInitializer(Retrofit retrofit) {
      super(0);
      this.retrofit = retrofit;
   }
}
