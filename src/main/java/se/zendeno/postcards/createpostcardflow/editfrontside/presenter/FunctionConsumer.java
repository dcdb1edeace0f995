/*
 * Adapts a Kotlin Function1 to an Rx Consumer by invoking the function on each value and
 * discarding the result.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

final class FunctionConsumer implements io.reactivex.functions.Consumer {
  private final kotlin.jvm.functions.Function1 function;

  FunctionConsumer(kotlin.jvm.functions.Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object object) {
    // The result is otherwise ignored, but a null result still throws here.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(function.invoke(object), "invoke(...)");
  }
}
