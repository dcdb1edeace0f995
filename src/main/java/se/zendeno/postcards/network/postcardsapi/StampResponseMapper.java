/*
 * Retypes a successful API result's data as StampResponse and keeps a null as null; errors pass
 * through and unknown result kinds throw.
 */
package se.zendeno.postcards.network.postcardsapi;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

public final class StampResponseMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
   @Override
   public final ApiResult<R> apply(ApiResult<? extends T> response) {
      ApiResult result;
      if(response instanceof ApiResult.Success) {
         ApiResult.Success success = (ApiResult.Success)response;
         Object data = success.getData();
         // The cast fails with ClassCastException if non-null data is not a StampResponse; null
         // data is left for NonEmptyMapper to reject.
         result = success.withData(data != null?(StampResponse)data:null);
      } else {
         if(!(response instanceof ApiResult.Error)) {
            throw new NoWhenBranchMatchedException();
         }

         result = (ApiResult)response;
      }

      return result;
   }
}
