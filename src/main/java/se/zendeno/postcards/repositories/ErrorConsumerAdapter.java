/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer, so each accepted value goes to that
 * function and its result is dropped.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ErrorConsumerAdapter implements Consumer {

  private final Function1 handler;

  ErrorConsumerAdapter(Function1 handler) {
    this.handler = handler;
  }

  @Override
  public final void accept(Object it) {
    handler.invoke(it);
  }
}
