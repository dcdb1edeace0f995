package se.zendeno.postcards.start.drafts.overview;

import kotlin.jvm.b.l;

/**
 * Adapts a one-argument function to an Rx consumer, discarding its result.
 */
final class FunctionConsumer implements io.reactivex.e0.g_2 {
  private final l callback;

  @Override
  public final void accept(Object o) {
    kotlin.jvm.c.l.e(this.callback.o(o), "invoke(...)");
  }

  FunctionConsumer(l callback) {
    this.callback = callback;
  }
}
