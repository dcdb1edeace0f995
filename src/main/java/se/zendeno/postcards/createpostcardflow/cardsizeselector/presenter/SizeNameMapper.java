/*
 * Extracts the selected size name from the flow state for observeSelectedSizeName, emitting on
 * every state emission even when the name is unchanged.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowState;
import se.zendeno.postcards.data.PostcardSizeName;

final class SizeNameMapper<T, R> implements Function<CreatePostcardFlowState, PostcardSizeName> {
   public static final SizeNameMapper INSTANCE = new SizeNameMapper();

   @Override
   public final PostcardSizeName apply(CreatePostcardFlowState state) {
      Intrinsics.checkNotNullParameter(state, "it");
      return state.getPostcardSizeName();
   }
}
