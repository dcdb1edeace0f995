/*
 * Maps a user-made front state to true unless its format is PostcardFormat.SQUARE; the shared
 * INSTANCE holds no state.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

import io.reactivex.functions.Function;

import se.zendeno.postcards.createpostcardflow.FrontCreationState;
import se.zendeno.postcards.data.PostcardFormat;

final class NonSquareFilter<T, R> implements Function<FrontCreationState.UserMade, Boolean> {
  public static final NonSquareFilter INSTANCE = new NonSquareFilter<>();

  @Override
  public final Boolean apply(FrontCreationState.UserMade t2) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t2, "it");
    // A null format also yields true.
    return t2.getFormat() != PostcardFormat.SQUARE;
  }
}
