/*
 * Unchecked exception holding a status code and status message, with value equality: two instances
 * are equal exactly when both fields are equal, and hashCode is built from the same two fields.
 */
package se.zendeno.postcards.network;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyResultError extends RuntimeException {
  private final int statusCode;

  private final String statusMessage;

  public EmptyResultError(int statusCode, String statusMessage) {
    Intrinsics.checkNotNullParameter(statusMessage, "statusMessage");
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
  }

  @Override
  public String toString() {
    return "EmptyResultError(statusCode=" + statusCode + ", statusMessage=" + statusMessage + ")";
  }

  @Override
  public int hashCode() {
    final int statusCode = this.statusCode;
    // This is always equal to statusCode. The hash is statusCode * 31 plus the message hash, so
    // code 404 with message "x" gives 12524 + 120 = 12644.
    final int _result = statusCode != 0 ? statusCode : 0;
    int result = _result * 31;
    final String statusMessage = this.statusMessage;
    return result + (statusMessage != null ? statusMessage.hashCode() : 0);
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof EmptyResultError) {
        final EmptyResultError emptyResultError = (EmptyResultError) obj;
        if (statusCode == emptyResultError.statusCode && Intrinsics.areEqual(
            statusMessage, emptyResultError.statusMessage)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
}
