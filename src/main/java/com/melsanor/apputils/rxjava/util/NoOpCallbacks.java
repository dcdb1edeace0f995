/*
 * A single shared callback for any place RxJava expects an Action, Consumer or BiConsumer, or a
 * plain Runnable, that does nothing when called; the private constructor makes INSTANCE the only
 * one.
 */
package com.melsanor.apputils.rxjava.util;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

/**
 * Callback that ignores everything it receives.
 */
public final class NoOpCallbacks implements Runnable, Action, Consumer<Object>, BiConsumer<Object, Object> {
  public static final NoOpCallbacks INSTANCE = new NoOpCallbacks();

  private NoOpCallbacks() {
  }

  @Override
  public void accept(Object t1, Object t2) {
  }

  @Override
  public void accept(Object t) {
  }

  @Override
  public void run() {
  }
}
