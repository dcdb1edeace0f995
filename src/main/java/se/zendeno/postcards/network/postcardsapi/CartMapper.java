/*
 * Narrows the data of a successful ApiResult to ShoppingCartPriceResponse and passes errors
 * through unchanged.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ApiResult.Error;
import com.melsanor.apputils.network.api.ApiResult.Success;
import io.reactivex.functions.Function;

public final class CartMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
   @Override
   public final ApiResult<R> apply(ApiResult response) {
      Intrinsics.checkParameterIsNotNull(response, "response");
      ApiResult result;
      // Null data stays null here. Non-null data of another type fails the cast with a
      // ClassCastException. A new result is built with withData.
      if (response instanceof Success) {
         Success success = (Success)response;
         Object data = ((Success)response).getData();
         data = data != null ? (ShoppingCartPriceResponse)data : null;
         result = (ApiResult)success.withData(data);
      } else {
         if (!(response instanceof Error)) {
            // ApiResult is handled only as Success or Error; any other subtype ends in
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
         }

         result = (ApiResult)response;
      }

      return result;
   }
}
