/*
 * Turns any error it receives into an AssertionError thrown at once; the presenter uses it as the
 * step stream's error handler.
 */
package se.zendeno.postcards.paymentflow.mvp;

import io.reactivex.functions.Consumer;

final class AssertionErrorConsumer<T> implements Consumer<Throwable> {
   @Override
   public final void accept(Throwable it) {
      throw new AssertionError(it);
   }

   public static final AssertionErrorConsumer INSTANCE = new AssertionErrorConsumer<>();
}
