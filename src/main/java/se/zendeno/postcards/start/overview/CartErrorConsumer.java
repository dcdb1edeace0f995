/*
 * Rx error consumer that sends each Throwable straight to the shared ErrorReporting.INSTANCE; used
 * for the message banner dismissal.
 */
package se.zendeno.postcards.start.overview;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class CartErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
  @Override
  public final void accept(Throwable error) {
    Intrinsics.checkNotNullExpressionValue(error, "it");
    ErrorReporting.INSTANCE.onRxError(error);
  }

}
