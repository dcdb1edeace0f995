/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each accepted value is passed to
 * the function and the result is dropped, though a null result throws.
 */
package se.zendeno.postcards.repositories;

final class ConsumerAdapter implements io.reactivex.functions.Consumer {
  private final kotlin.jvm.functions.Function1 function;

  ConsumerAdapter(kotlin.jvm.functions.Function1 function) {
    this.function = function;
  }

  @Override // io.reactivex.functions.Consumer
  public final void accept(Object value) {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)this.function.invoke(value), "invoke(...)");
  }
}
