/*
 * Models the outcome of an API call as one of two final subclasses: Success, which holds a 2xx
 * status with the response data, and Error, which holds a non-2xx status with the Throwable behind
 * it. Each constructor checks the status range and throws IllegalArgumentException when the code
 * falls on the wrong side, so the status alone tells which case an instance is. Both cases
 * compare, hash and print by status code, status message and payload. Error.Companion builds an
 * Error from any Throwable with status -1, and a second Error constructor takes code and message
 * from an ApiException.
 */
package com.melsanor.apputils.network.api;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiResult<T> {
  /**
   * The private constructor limits subclasses to the nested Success and Error.
   */
  private ApiResult() {
  }

  public static final class Success<T> extends ApiResult<T> {
    private final int statusCode;
    private final String statusMessage;
    private final T data;

    public Success(int statusCode, String statusMessage, T data) {
      this.statusCode = statusCode;
      this.statusMessage = statusMessage;
      this.data = data;
      // The range is inclusive at both ends: 200 and 299 pass, while 199 or 300 throw.
      if (200 <= statusCode && statusCode <= 299) {
      }
      else {
        throw(new IllegalArgumentException("Cannot create a failed Success".toString()));
      }
    }

    public final T getData() {
      return this.data;
    }

    public int getStatusCode() {
      return statusCode;
    }

    public String getStatusMessage() {
      return statusMessage;
    }

    /**
     * Convenience method to update the data in this Success instance while copying all other
     * fields as well. Returns this instance when both the current and the new data are `null`.
     */
    public final <V> Success<V> withData(V data) {
      // The unchecked cast is sound here because the data is null, so no value of type T is
      // exposed as V.
      if (getData() == null && data == null) return (Success<V>)this;
      // Mask 3 sets bits 1 and 2, so code and message are copied from this instance and only the
      // new data is used; the copy re-runs the 2xx check, which passes because the code is
      // unchanged.
      return copy$default(this, 0, null, data, 3, null);
    }

    /**
     * Each set bit in i replaces the matching argument with this instance's value: bit 1 the
     * status code, bit 2 the message, bit 4 the data. For example, i = 5 keeps the given message
     * and copies the code and data.
     */
    public static Success copy$default(Success success, int statusCode, String statusMessage, Object data, int i, Object object) {
      if ((i & 1) != 0) {
        statusCode = success.getStatusCode();
      }
      if ((i & 2) != 0) {
        statusMessage = success.getStatusMessage();
      }
      if ((i & 4) != 0) {
        data = success.data;
      }
      return success.copy(statusCode, statusMessage, data);
    }

    public final Success<T> copy(int statusCode, String statusMessage, T data) {
      return new Success<T>(statusCode, statusMessage, data);
    }

    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (o instanceof Success) {
          Success success = (Success)o;
          // Messages and data use null-safe equality, so two null messages or two null payloads
          // count as equal.
          if (getStatusCode() != success.getStatusCode() || !Intrinsics.areEqual(getStatusMessage(), success.getStatusMessage()) || !Intrinsics.areEqual(this.data, success.data)) {
            return false;
          }
        } else {
          return false;
        }
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Fields are folded with the multiplier 31 in the same order that equals compares them, and
      // a null field adds 0.
      int i = Integer.hashCode(getStatusCode()) * 31;
      String statusMessage = getStatusMessage();
      int i2 = (i + (statusMessage != null ? statusMessage.hashCode() : 0)) * 31;
      T t = this.data;
      return i2 + (t != null ? t.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Success(statusCode=" + getStatusCode() + ", statusMessage=" + getStatusMessage() + ", data=" + this.data + ")";
    }
  }

  public static final class Error extends ApiResult {
    private final int statusCode;
    private final String statusMessage;
    private final Throwable error;

    public Error(int statusCode, String statusMessage, Throwable error) {
      this.statusCode = statusCode;
      this.statusMessage = statusMessage;
      this.error = error;
      // Any code outside 200–299 is accepted here, including -1 and 0.
      if (200 <= statusCode && statusCode <= 299) {
        throw(new IllegalArgumentException("Cannot create a successful Error".toString()));
      }
    }

    public final Throwable getError() {
      return this.error;
    }

    public int getStatusCode() {
      return this.statusCode;
    }

    public String getStatusMessage() {
      return this.statusMessage;
    }

    /**
     * The exception itself becomes the error, so getError returns the same ApiException whose code
     * and message fill the status fields.
     */
    public Error(ApiException error) {
      this(error.getStatusCode(), error.getStatusMessage(), error);
    }

    public static final class ErrorFactory {
      public final <T> ApiResult<T> create(Throwable error) {
        String message;
        // The status -1 passes the non-2xx check, and a null exception message becomes "Unknown
        // Error".
        return new Error(-1, (message = error.getMessage()) != null ? message : "Unknown Error", error);
      }
    }

    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (o instanceof Error) {
          Error error = (Error)o;
          if (getStatusCode() != error.getStatusCode() || !Intrinsics.areEqual(getStatusMessage(), error.getStatusMessage()) || !Intrinsics.areEqual(this.error, error.error)) {
            return false;
          }
        } else {
          return false;
        }
      }
      return true;
    }

    @Override
    public int hashCode() {
      int i = Integer.hashCode(getStatusCode()) * 31;
      String statusMessage = getStatusMessage();
      int i2 = (i + (statusMessage != null ? statusMessage.hashCode() : 0)) * 31;
      Throwable th = this.error;
      return i2 + (th != null ? th.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Error(statusCode=" + getStatusCode() + ", statusMessage=" + getStatusMessage() + ", error=" + this.error + ")";
    }

    public static final ErrorFactory Companion = new ErrorFactory();
  }
}
