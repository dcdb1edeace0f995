/*
 * RxJava map step that pulls the premade card categories out of an image bank state. It is the
 * first step of every lookup built on the state stream.
 */
package se.zendeno.postcards.repositories;

import java.util.List;

import se.zendeno.postcards.data.CardCategory;

final class PremadeCardsMapper<T, R> implements io.reactivex.functions.Function<ImageBankRepository.ImageBankState, List<? extends CardCategory.PremadeCardCategory>> {
    public static final PremadeCardsMapper INSTANCE = new PremadeCardsMapper();

    PremadeCardsMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final List<CardCategory.PremadeCardCategory> apply(ImageBankRepository.ImageBankState it) {
      List<CardCategory.PremadeCardCategory> premadeCards;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      ImageBankRepository.ImageBankState.ImageBankContent imageBankContent = it instanceof ImageBankRepository.ImageBankState.ImageBankContent ? (ImageBankRepository.ImageBankState.ImageBankContent) it : null;
      // Loading, Error, or a null list each become an empty list. Downstream mappers therefore
      // always get a list, and the lookups on top of them decide whether empty means an empty
      // result or an error.
      return (imageBankContent == null || (premadeCards = imageBankContent.getPremadeCards()) == null) ? kotlin.collections.CollectionsKt.emptyList() : premadeCards;
    }
  }
