package se.zendeno.postcards.repositories;

import java.util.List;

import se.zendeno.postcards.data.CardCategory;

 final class PremadeCardsMapper2<T, R> implements io.reactivex.functions.Function<ImageBankRepository.ImageBankState, List<? extends CardCategory.PremadeCardCategory>> {
    public static final PremadeCardsMapper2 INSTANCE = new PremadeCardsMapper2();

    PremadeCardsMapper2() {
    }

    @Override // io.reactivex.functions.Function
    public final List<CardCategory.PremadeCardCategory> apply(ImageBankRepository.ImageBankState it) {
      List<CardCategory.PremadeCardCategory> premadeCards;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      ImageBankRepository.ImageBankState.ImageBankContent imageBankContent = it instanceof ImageBankRepository.ImageBankState.ImageBankContent ? (ImageBankRepository.ImageBankState.ImageBankContent) it : null;
      // Used by findImages, which does not drop Loading states. Any non-content state maps to an
      // empty list, so the result there becomes an empty map.
      return (imageBankContent == null || (premadeCards = imageBankContent.getPremadeCards()) == null) ? kotlin.collections.CollectionsKt.emptyList() : premadeCards;
    }
  }
