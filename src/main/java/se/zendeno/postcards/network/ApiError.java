/*
 * Holds the message of an API error response as a string that is never null.
 */
package se.zendeno.postcards.network;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error body of the API: an object with a required "Message" field (read by ApiErrorAdapter).
 */
public final class ApiError {
  private final String message;

  public ApiError(String message) {
    // Null is rejected here, so getMessage never returns null.
    Intrinsics.checkNotNullParameter(message, "message");
    this.message = message;
  }

  public final String getMessage() {
    return this.message;
  }
}
