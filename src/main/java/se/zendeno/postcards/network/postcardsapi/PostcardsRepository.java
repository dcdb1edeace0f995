/*
 * Exposes the price-list call and the cart-subtotal call as RxJava Singles of ApiResult. Each call
 * takes the lazily created PostcardsApi and passes its Single through the shared
 * ResultTransformer. It then applies a mapper that narrows the data type, followed by a second
 * mapper that rejects a Success with null data. The Retrofit service is built on first use, not in
 * the constructor.
 */
package se.zendeno.postcards.network.postcardsapi;

import java.util.List;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import se.zendeno.postcards.network.ApiCallKt;

public final class PostcardsRepository {
   private final ResultTransformer<Object> transformer;
   /**
    * Holds a Kotlin lazy that wraps PostcardsServiceInitializer, so retrofit.create first runs
    * when getService is called.
    */
   private final Lazy service$delegate;

   private final PostcardsApi getService() {
      return (PostcardsApi)this.service$delegate.getValue();
   }

   public final Single<ApiResult<List<PriceResponse>>> fetchPrices(String currency) {
      Intrinsics.checkParameterIsNotNull(currency, "currency");
      // Passes 0 with mask 2, so the default-argument bridge replaces it with priceType 1.
      Single single = PostcardsApi.PostcardsApiDefaultImpls.getAllPrices$default(this.getService(), currency, 0, 2, (Object)null).compose(ApiCallKt.cast((ResultTransformer)this.transformer));
      Intrinsics.checkExpressionValueIsNotNull(single, "compose(transformer)");
      single = single.map((Function)(new PriceListMapper()));
      Intrinsics.checkExpressionValueIsNotNull(single, "map { response -> response.map(mapper) }");
      // Runs after PriceListMapper, so a Success with null data reaches the subscriber as an
      // EmptyResultError.
      single = single.map((Function)(new NonNullResultMapper()));
      Intrinsics.checkExpressionValueIsNotNull(single, "map { response -> response.map(mapper) }");
      return single;
   }

   public final Single<ApiResult<ShoppingCartPriceResponse>> fetchSubtotal(String shoppingCartId) {
      Intrinsics.checkParameterIsNotNull(shoppingCartId, "shoppingCartId");
      Single single = this.getService().getSubtotal(shoppingCartId).compose(ApiCallKt.cast((ResultTransformer)this.transformer));
      Intrinsics.checkExpressionValueIsNotNull(single, "compose(transformer)");
      single = single.map((Function)(new CartMapper()));
      Intrinsics.checkExpressionValueIsNotNull(single, "map { response -> response.map(mapper) }");
      // Same two-step order as fetchPrices: first narrow the data to ShoppingCartPriceResponse,
      // then fail on null data.
      single = single.map((Function)(new NonNullCartMapper()));
      Intrinsics.checkExpressionValueIsNotNull(single, "map { response -> response.map(mapper) }");
      return single;
   }

   public PostcardsRepository(Retrofit retrofit, ResultTransformer<Object> apiResponseTransformer) {
      Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
      Intrinsics.checkParameterIsNotNull(apiResponseTransformer, "apiResponseTransformer");
      this.transformer = apiResponseTransformer;
      this.service$delegate = LazyKt.lazy((Function0)(new PostcardsServiceInitializer(retrofit)));
   }
}
