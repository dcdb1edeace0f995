/*
 * Lets a successful ApiResult through only when it carries data: a success with null data throws
 * EmptyResultError built from its status code and message, and an error result passes unchanged.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;

import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.network.EmptyResultError;

public final class NonNullResponseMapper<T, R> implements Function<ApiResult<? extends T>, ApiResult<? extends R>> {
        @Override
        public final ApiResult<R> apply(ApiResult u) {
        Intrinsics.checkNotNullParameter(u, "response");
        if (u instanceof ApiResult.Success) {
        ApiResult.Success success = (ApiResult.Success)u;
        Object data = success.getData();
        if (data == null) {
        // Inside an RxJava map, this thrown error ends the stream with onError.
        throw rethrow(new EmptyResultError(success.getStatusCode(), success.getStatusMessage()));
        } else {
        return success.withData(data);
        }
        } else if (u instanceof ApiResult.Error) {
        return (ApiResult)u;
        } else {
        // Any ApiResult that is neither Success nor Error ends here.
        throw new NoWhenBranchMatchedException();
        }
        }

        // Throws the error unchecked, as the Kotlin code does
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
        }
        }
