/*
 * A retry condition that returns true for every throwable; SingleRetryKt's defaulting methods use
 * it as retryIf.
 */
package com.melsanor.apputils.rxjava.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AlwaysRetry extends Lambda implements Function1 {
  public static final AlwaysRetry INSTANCE = new AlwaysRetry();

  AlwaysRetry() {
    super(1);
  }

  public final boolean invoke(Throwable it) {
    return true;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((Throwable) o);
  }
}
