/*
 * Lets the presenter pass Kotlin Function1 error handlers where RxJava expects a Consumer.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx consumer.
final class KotlinFunctionConsumer implements Consumer {
   private final Function1 function;

   @Override
   public final void accept(Object it) {
      // The function's return value is discarded, since Consumer returns nothing.
      this.function.invoke(it);
   }

   KotlinFunctionConsumer(Function1 function) {
      this.function = function;
   }
}
