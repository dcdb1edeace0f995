/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each accepted value is passed to
 * the function, and a null result makes the Kotlin check throw.
 */
package se.zendeno.postcards.start.overview;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements io.reactivex.functions.Consumer {

  private final Function1 function;

  FunctionConsumer(Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object o) {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(function.invoke(o), "invoke(...)");
  }
}
