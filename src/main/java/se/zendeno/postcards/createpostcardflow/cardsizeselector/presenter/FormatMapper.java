/*
 * Extracts the format of the state's front side, which feeds observeCardFormat and through it the
 * size filter.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowState;
import se.zendeno.postcards.data.PostcardFormat;

final class FormatMapper<T, R> implements Function<CreatePostcardFlowState, PostcardFormat> {
   public static final FormatMapper INSTANCE = new FormatMapper();

   @Override
   public final PostcardFormat apply(CreatePostcardFlowState state) {
      Intrinsics.checkNotNullParameter(state, "it");
      return state.getFront().getFormat();
   }
}
