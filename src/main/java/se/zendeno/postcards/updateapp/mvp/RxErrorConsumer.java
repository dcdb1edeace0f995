package se.zendeno.postcards.updateapp.mvp;

import kotlin.jvm.b.l;

/**
 * Adapts a Kotlin function to an Rx consumer so it can be used as an error handler.
 */
final class RxErrorConsumer implements io.reactivex.e0.g_2 {
  private final l onError;

  RxErrorConsumer(l onError) {
    this.onError = onError;
  }

  @Override
  public final void accept(Object value) {
    Object result = this.onError.o(value);

    // The function must not return null.
    kotlin.jvm.c.l.e(result, "invoke(...)");
  }
}
