/*
 * Lets a Kotlin Function1 be used where RxJava expects a Function.
 */
package se.zendeno.postcards.createpostcardflow;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
  private final Function1 function;

  FunctionAdapter(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object value) {
    // Passes the value straight to invoke and returns its result.
    return this.function.invoke(value);
  }
}
