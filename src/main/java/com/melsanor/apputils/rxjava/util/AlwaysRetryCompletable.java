/*
 * A retry condition that returns true for every throwable; CompletableRetryKt's defaulting method
 * uses it as retryIf, and the Object overload forwards to it.
 */
package com.melsanor.apputils.rxjava.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AlwaysRetryCompletable extends Lambda implements Function1 {
  public static final AlwaysRetryCompletable INSTANCE = new AlwaysRetryCompletable();

  AlwaysRetryCompletable() {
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
