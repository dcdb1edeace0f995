/*
 * Maps an API result so that a Success must carry data: a Success with null data becomes an
 * EmptyResultError carrying its status code and message, while an Error passes through unchanged.
 * Any other ApiResult subtype throws NoWhenBranchMatchedException.
 */
package se.zendeno.postcards.network.postcardsapi;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;

import se.zendeno.postcards.network.EmptyResultError;

public final class NonEmptyMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
   @Override
   public final ApiResult<R> apply(ApiResult<? extends T> response) throws Exception {
      ApiResult result;
      if(response instanceof ApiResult.Success) {
         ApiResult.Success success = (ApiResult.Success)response;
         Object data = success.getData();
         if(data == null) {
            throw new EmptyResultError(success.getStatusCode(), success.getStatusMessage());
         }

         // withData rewraps the same success with the checked data, now typed as R.
         result = success.withData(data);
      } else {
         if(!(response instanceof ApiResult.Error)) {
            throw new NoWhenBranchMatchedException();
         }

         result = (ApiResult)response;
      }

      return result;
   }
}
