/*
 * Declares the Retrofit endpoints for a cart's subtotal and for postcard prices in a currency.
 * Each returns a Single of a Retrofit Result, so HTTP and network failures arrive as values
 * instead of stream errors.
 */
package se.zendeno.postcards.network.postcardsapi;

import java.util.List;

import io.reactivex.Single;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PostcardsApi {
   @GET("v1/carts/{shoppingCartId}/subtotal")
   Single<Result<ShoppingCartPriceResponse>> getSubtotal(@Path("shoppingCartId") String shoppingCartId);

   /**
    * The currency code fills the path and priceType is sent as a query parameter. For example, EUR
    * with priceType 1 requests v1/postcards/EUR/prices?priceType=1.
    */
   @GET("v1/postcards/{currencyIsoCode}/prices")
   Single<Result<List<PriceResponse>>> getAllPrices(@Path("currencyIsoCode") String currencyIsoCode, @Query("priceType") int priceType);

   public static final class PostcardsApiDefaultImpls {
      // Default-argument bridge: priceType falls back to 1 when its mask bit is set
      public static Single getAllPrices$default(PostcardsApi api, String currencyIsoCode, int priceType, int mask, Object handler) {
         // A non-null handler marks a super call with default arguments, which is rejected.
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAllPrices");
         } else {
            // Bit 2 marks priceType as defaulted. fetchPrices passes 0 with mask 2, so 1 is sent.
            if ((mask & 2) != 0) {
               priceType = 1;
            }

            return api.getAllPrices(currencyIsoCode, priceType);
         }
      }
   }
}
