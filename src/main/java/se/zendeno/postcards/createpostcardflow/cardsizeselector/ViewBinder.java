/*
 * Adapts CardSizeBinding.bind into a one-argument Kotlin function so the fragment's view-binding
 * delegate can build its binding from a View.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.binding.CardSizeBinding;

final class ViewBinder extends FunctionReferenceImpl implements Function1 {
   public static final ViewBinder INSTANCE = new ViewBinder();

   ViewBinder() {
      super(1, CardSizeBinding.class, "bind", "bind(Landroid/view/View;)Lse/zendeno/postcards/databinding/FragmentStepCardSizeSelectorBinding;", 0);
   }

   @Override
   public final Object invoke(Object view) {
      // A null argument is rejected here; a non-View argument fails the cast that follows.
      Intrinsics.checkNotNullParameter(view, "p1");
      return CardSizeBinding.bind((View) view);
   }
}
