/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so the error-reporting function can
 * be passed as subscribe's error callback. A null result from the function throws.
 */
package se.zendeno.postcards.updateapp.mvp;

import kotlin.jvm.functions.Function1;

final class RxErrorConsumer implements io.reactivex.functions.Consumer {
  private final Function1 onError;

  RxErrorConsumer(Function1 onError) {
    this.onError = onError;
  }

  @Override
  public final void accept(Object value) {
    Object result = this.onError.invoke(value);

    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
  }
}
