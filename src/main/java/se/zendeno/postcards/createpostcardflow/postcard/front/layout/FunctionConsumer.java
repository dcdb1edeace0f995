/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer by calling it with each value and
 * discarding the result.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements io.reactivex.functions.Consumer {
  private final Function1 function;

  FunctionConsumer(Function1 function) {
    super();
    this.function = function;
  }

  @Override
  public final void accept(Object value) {
    // The result is only checked for null, so a function that returns null makes accept throw.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
  }
}
