/*
 * Adapts a Kotlin one-argument function to an Rx Consumer. Each accepted value goes to the
 * callback, whose result must be non-null and is then discarded.
 */
package se.zendeno.postcards.start.drafts.overview;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements io.reactivex.functions.Consumer {
  private final Function1 callback;

  @Override
  public final void accept(Object o) {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.callback.invoke(o), "invoke(...)");
  }

  FunctionConsumer(Function1 callback) {
    this.callback = callback;
  }
}
