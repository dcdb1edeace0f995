package com.melsanor.apputils.rxjava.util;

import io.reactivex.Single;

public final class ToSingleKt {

  /**
   * Create a Single containing only given value.
   */
  public static final <T> Single<T> toSingle(T value) {
    // The value is emitted to each subscriber as it is.
    return Single.just(value);
  }
}
