/*
 * Carries a status code and status message, through the ApiException base, together with the
 * parsed ApiError body, so callers can read the server's error message from the exception.
 */
package se.zendeno.postcards.network;

import com.melsanor.apputils.network.api.ApiException;

import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorException extends ApiException {
  private final ApiError apiError;

  public ApiErrorException(int statusCode, String statusMessage, ApiError apiError) {
    super(statusCode, statusMessage);
    Intrinsics.checkNotNullParameter(statusMessage, "statusMessage");
    Intrinsics.checkNotNullParameter(apiError, "apiError");
    this.apiError = apiError;
  }

  public final ApiError getApiError() {
    return apiError;
  }
}
