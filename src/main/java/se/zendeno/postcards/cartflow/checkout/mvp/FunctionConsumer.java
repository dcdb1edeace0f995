package se.zendeno.postcards.cartflow.checkout.mvp;

/**
 * A consumer that invokes a function with each value it receives.
 *
 * @param <R> The return type
 * @param <T> The parameter type
 */
final class FunctionConsumer<R, T> implements io.reactivex.functions.Consumer<T> {
  /**
   * Its result is only null-checked, then dropped.
   */
  private final kotlin.jvm.functions.Function1<T, R> function;

  FunctionConsumer(kotlin.jvm.functions.Function1<T, R> function) {
    this.function = function;
  }

  @Override public final void accept(T value) {
    // Throws if the function returns null, so the wrapped function must always return a non-null
    // value even though accept returns nothing.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
  }
}
