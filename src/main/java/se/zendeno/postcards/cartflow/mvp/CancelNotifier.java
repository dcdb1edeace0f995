/*
 * Kotlin one-argument function object that calls cancel on the CartFlowView it is given and
 * returns Unit; Step.CANCEL holds its shared instance.
 */
package se.zendeno.postcards.cartflow.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CancelNotifier extends Lambda implements Function1 {
  public static final CancelNotifier INSTANCE = new CancelNotifier();

  public final void notifyCancel(CartFlowView view) {
    view.cancel();
  }

  @Override
  public Object invoke(Object o) {
    notifyCancel((CartFlowView) o);
    return Unit.INSTANCE;
  }

  CancelNotifier() {
    // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
    super(1);
  }
}
