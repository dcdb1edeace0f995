package se.zendeno.postcards.start.overview;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.repositories.ImageBankRepository;

/**
 * Passes the first value through; the image bank only triggers a new emission.
 */
public final class LatestFirstCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction<T1, T2, R> {
  @Override
  public final R apply(T1 t1, T2 t2) {
    Intrinsics.checkParameterIsNotNull(t1, "t1");
    Intrinsics.checkParameterIsNotNull(t2, "t2");
    ImageBankRepository.ImageBankState imageBank = (ImageBankRepository.ImageBankState) t2;
    return (R) t1;
  }

}
