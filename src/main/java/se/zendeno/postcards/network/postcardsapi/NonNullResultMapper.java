/*
 * Rejects a successful ApiResult that has no data by throwing EmptyResultError, which carries the
 * Success's status code and message. A Success with data is rebuilt through withData, and an Error
 * is passed back unchanged.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ApiResult.Error;
import com.melsanor.apputils.network.api.ApiResult.Success;
import io.reactivex.functions.Function;
import se.zendeno.postcards.network.EmptyResultError;

public final class NonNullResultMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
   @Override
   public final ApiResult<R> apply(ApiResult response) {
      Intrinsics.checkParameterIsNotNull(response, "response");
      ApiResult result;
      if (response instanceof Success) {
         Success success = (Success)response;
         Object data = ((Success)response).getData();
         if (data == null) {
            // Thrown from within an RxJava map, this surfaces as the Single's error, not as a
            // result value.
            throw rethrow(new EmptyResultError(success.getStatusCode(), ((Success)response).getStatusMessage()));
         }

         result = (ApiResult)success.withData(data);
      } else {
         if (!(response instanceof Error)) {
            // A subtype other than Success or Error ends in NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
         }

         result = (ApiResult)response;
      }

      return result;
   }

   // Throws the given throwable without declaring it on apply()
   private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
