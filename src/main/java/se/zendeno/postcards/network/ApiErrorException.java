package se.zendeno.postcards.network;

import com.melsanor.apputils.network.api.ApiException;

import kotlin.jvm.c.l;

/**
 * API failure with status code and message that also carries the parsed error body.
 */
public final class ApiErrorException extends ApiException {
  private final ApiError apiError;

  public ApiErrorException(int statusCode, String statusMessage, ApiError apiError) {
    super(statusCode, statusMessage);
    l.f(statusMessage, "statusMessage");
    l.f(apiError, "apiError");
    this.apiError = apiError;
  }

  public final ApiError getApiError() {
    return apiError;
  }
}
