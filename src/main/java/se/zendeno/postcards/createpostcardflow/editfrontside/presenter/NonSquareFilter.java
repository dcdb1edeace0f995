package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

import io.reactivex.e0.l;

import se.zendeno.postcards.createpostcardflow.CreationState;
import se.zendeno.postcards.data.PostcardFormat;

/**
 * Maps a state to true for every format except SQUARE.
 */
final class NonSquareFilter<T, R> implements l<CreationState.FocusChange, Boolean> {
  public static final NonSquareFilter INSTANCE = new NonSquareFilter<>();

  @Override
  public final Boolean apply(CreationState.FocusChange t2) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t2, "it");
    return t2.getFormat() != PostcardFormat.SQUARE;
  }
}
