package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

/**
 * Calls the wrapped function for each item and ignores the result; l.e only rejects a null result.
 */
final class FunctionConsumer implements io.reactivex.e0.g_2 {
  private final kotlin.jvm.b.l function;

  FunctionConsumer(kotlin.jvm.b.l function) {
    this.function = function;
  }

  @Override
  public final void accept(Object object) {
    kotlin.jvm.c.l.e(function.o(object), "invoke(...)");
  }
}
