package com.melsanor.apputils.network.api;

/**
 * Created by the default error converter of [ResultTransformer] if an API call returns an error code.
 */
public class ApiException extends Exception {

  private final int statusCode;
  private final String statusMessage;

  public ApiException(int statusCode, String statusMessage) {
    // The message is the code and the reason phrase joined by one space, e.g. 404 and "Not Found"
    // give "404 Not Found".
    super(statusCode + " " + statusMessage);
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
  }

  public final int getStatusCode() {
    return statusCode;
  }

  public final String getStatusMessage() {
    return statusMessage;
  }
}
