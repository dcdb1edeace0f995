package se.zendeno.postcards.start.overview;

import kotlin.jvm.b.l;

/**
 * Adapts a Kotlin one-argument function to an RxJava consumer so it can be passed where a callback
 * is expected.
 */
final class FunctionConsumer implements io.reactivex.e0.g_2 {

  private final l function;

  FunctionConsumer(l function) {
    this.function = function;
  }

  @Override
  public final void accept(Object o) {
    // Runs the function with the emitted value and checks that its result is not null; a null
    // result throws.
    kotlin.jvm.c.l.e(function.o(o), "invoke(...)");
  }
}
