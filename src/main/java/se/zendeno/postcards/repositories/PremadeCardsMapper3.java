package se.zendeno.postcards.repositories;

import java.util.List;

import se.zendeno.postcards.data.CardCategory;

final class PremadeCardsMapper3<T, R> implements io.reactivex.functions.Function<ImageBankRepository.ImageBankState, List<? extends CardCategory.PremadeCardCategory>> {
    public static final PremadeCardsMapper3 INSTANCE = new PremadeCardsMapper3();

    PremadeCardsMapper3() {
    }

    @Override // io.reactivex.functions.Function
    public final List<CardCategory.PremadeCardCategory> apply(ImageBankRepository.ImageBankState it) {
      List<CardCategory.PremadeCardCategory> premadeCards;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      ImageBankRepository.ImageBankState.ImageBankContent imageBankContent = it instanceof ImageBankRepository.ImageBankState.ImageBankContent ? (ImageBankRepository.ImageBankState.ImageBankContent) it : null;
      // Used by getCategoryImages. Any state that is not ImageBankContent maps to an empty list,
      // so the category lookup then returns an empty list too.
      return (imageBankContent == null || (premadeCards = imageBankContent.getPremadeCards()) == null) ? kotlin.collections.CollectionsKt.emptyList() : premadeCards;
    }
  }
