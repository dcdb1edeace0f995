/*
 * Predicate that lets only Error and ImageBankContent states through, so findImage does not search
 * the empty list that Loading maps to.
 */
package se.zendeno.postcards.repositories;

 final class NotLoadingFilter<T> implements io.reactivex.functions.Predicate<ImageBankRepository.ImageBankState> {
    public static final NotLoadingFilter INSTANCE = new NotLoadingFilter();

    NotLoadingFilter() {
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(ImageBankRepository.ImageBankState it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      return !(it instanceof ImageBankRepository.ImageBankState.Loading);
    }
  }
