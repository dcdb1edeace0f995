/*
 * Rx error consumer that rethrows every Throwable it receives wrapped in an AssertionError, so a
 * stream failure is never silently dropped.
 */
package se.zendeno.postcards.cartflow.mvp;

import io.reactivex.functions.Consumer;

final class AssertionErrorConsumer<T> implements Consumer<Throwable> {
  public static final AssertionErrorConsumer INSTANCE = new AssertionErrorConsumer();

  @Override
  public final void accept(Throwable e) {
    throw new AssertionError(e);
  }
}
