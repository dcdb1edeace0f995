package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import kotlin.jvm.b.l;

/**
 * Calls the wrapped function with each value and drops the result.
 */
final class FunctionConsumer implements io.reactivex.e0.g_2 {
  private final l function;

  FunctionConsumer(l function) {
    super();
    this.function = function;
  }

  @Override
  public final void accept(Object value) {
    kotlin.jvm.c.l.e(this.function.o(value), "invoke(...)");
  }
}
