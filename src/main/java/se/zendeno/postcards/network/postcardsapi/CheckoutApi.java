/*
 * Declares the Retrofit endpoints for creating a checkout, reading a cart's status and verifying
 * an order's payment; each call wraps its outcome in Result, so transport failures arrive as
 * values rather than stream errors.
 */
package se.zendeno.postcards.network.postcardsapi;

import io.reactivex.Single;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CheckoutApi {

  @POST("checkout")
  Single<Result<CheckoutResponse>> createCheckout(@Body CheckoutRequest checkoutRequest);

  @GET("checkout/cart/{cartId}")
  Single<Result<CartStatus>> getCartStatus(@Path("cartId") String cartId);

  @POST("checkout/{orderId}/verify")
  Single<Result<PaymentStatus>> verifyCheckout(@Path("orderId") String orderId);
}
