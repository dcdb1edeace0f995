/*
 * Requires a successful ApiResult to carry data. A Success with null data becomes a thrown
 * EmptyResultError built from its status code and status message. A Success with data is rebuilt
 * through withData, and an Error is returned as it came in.
 */
package se.zendeno.postcards.network.postcardsapi;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ApiResult.Error;
import com.melsanor.apputils.network.api.ApiResult.Success;
import io.reactivex.functions.Function;
import se.zendeno.postcards.network.EmptyResultError;

public final class NonNullCartMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
   @Override
   public final ApiResult<R> apply(ApiResult response) {
      Intrinsics.checkParameterIsNotNull(response, "response");
      ApiResult result;
      if (response instanceof Success) {
         Success success = (Success)response;
         Object data = ((Success)response).getData();
         if (data == null) {
            // When this runs inside an RxJava map, the throw becomes the stream's error signal, so
            // subscribers see EmptyResultError instead of a Success holding null.
            throw rethrow(new EmptyResultError(success.getStatusCode(), ((Success)response).getStatusMessage()));
         }

         result = (ApiResult)success.withData(data);
      } else {
         if (!(response instanceof Error)) {
            // Only Success and Error are handled; any other subtype throws
            // NoWhenBranchMatchedException.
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
