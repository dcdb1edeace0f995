/*
 * Converts a Single of Retrofit adapter Results into a Single of ApiResult. A Result with a
 * response and no error becomes Success when the response is 2xx, or otherwise an Error built from
 * the converter's ApiException. A Result without a response, or with an error, becomes an Error
 * with status -1 when that error is an IOException; any other throwable is rethrown inside map,
 * which fails the Single. The converter is DefaultErrorConverter when none is supplied.
 */
package com.melsanor.apputils.network.api;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public final class ResultTransformer<T> implements SingleTransformer<Result<T>, ApiResult<? extends T>> {

  @NotNull
  private final Function1<Response<?>, ApiException> errorConverter;

  @Override
  public SingleSource<ApiResult<? extends T>> apply(Single<Result<T>> upstream) {
    Single mapped = ((Single)upstream).map(new Function<Result<T>, ApiResult>() {
      @Override
      public final ApiResult apply(Result<T> it) {
        ApiResult e;
        Response response = it.response();
        // The HTTP status can only be read when a response exists and no error is set; in every
        // other case only it.error() is available.
        if (response != null && !it.isError()) {
          if (response.isSuccessful()) {
            int code = response.code();
            String statusMessage = response.message();
            Object data = response.body();
            e = new ApiResult.Success(code, statusMessage, data);
          }
          else {
            ApiException e2 = ResultTransformer.this.getErrorConverter().invoke(response);
            e = new ApiResult.Error(e2);
          }
        } else {
          Throwable e2 = it.error();
          // Only I/O failures, such as network errors, are reported as results; every other
          // throwable becomes a stream error.
          if (!(e2 instanceof IOException)) {
            throw sneakyThrow(e2);
          }
          e = ApiResult.Error.Companion.create(e2);
        }
        return e;
      }

      // Rethrows a non-IO failure as it is, without wrapping it.
      private <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
      }
    });
    return (SingleSource<ApiResult<? extends T>>)mapped;
  }

  @NotNull
  public final Function1<Response<?>, ApiException> getErrorConverter() {
    return this.errorConverter;
  }

  public ResultTransformer(Function1 errorResponseConverter, int mask, DefaultConstructorMarker marker) {
    // When bit 1 of mask is set, the given converter is ignored and DefaultErrorConverter.INSTANCE
    // is used.
    this((mask & 1) != 0 ? (Function1)DefaultErrorConverter.INSTANCE : errorResponseConverter);
  }

  public ResultTransformer() {
    this(null, 1, null);
  }

  public ResultTransformer(@NotNull Function1<? super Response<?>, ? extends ApiException> errorResponseConverter) {
    super();
    this.errorConverter = (Function1<Response<?>, ApiException>)errorResponseConverter;
  }
}
