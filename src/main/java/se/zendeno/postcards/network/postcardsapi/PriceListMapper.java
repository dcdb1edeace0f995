/*
 * Narrows the data of a successful ApiResult to a List for the price-list call and passes errors
 * through unchanged.
 */
package se.zendeno.postcards.network.postcardsapi;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ApiResult.Error;
import com.melsanor.apputils.network.api.ApiResult.Success;
import io.reactivex.functions.Function;

public final class PriceListMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
   @Override
   public final ApiResult<R> apply(ApiResult response) {
      Intrinsics.checkParameterIsNotNull(response, "response");
      ApiResult result;
      if (response instanceof Success) {
         Success success = (Success)response;
         Object data = ((Success)response).getData();
         // Null data stays null, for NonNullResultMapper to reject. Non-null data that isn't a
         // List fails the cast. The element type is not checked here.
         data = data != null ? (List)data : null;
         result = (ApiResult)success.withData(data);
      } else {
         // Only Success and Error are handled; any other ApiResult subtype throws
         // NoWhenBranchMatchedException.
         if (!(response instanceof Error)) {
            throw new NoWhenBranchMatchedException();
         }

         result = (ApiResult)response;
      }

      return result;
   }
}
