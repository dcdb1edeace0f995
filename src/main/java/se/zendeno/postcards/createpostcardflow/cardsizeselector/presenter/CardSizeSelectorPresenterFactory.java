/*
 * Dagger factory that builds CardSizeSelectorPresenterImpl from a view model provider and a flow
 * presenter contract provider.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;

public final class CardSizeSelectorPresenterFactory implements Factory<CardSizeSelectorPresenterImpl> {
   private final Provider<CardSizeSelectorViewModel> viewModelProvider;
   private final Provider<CreatePostcardFlowPresenterContract> viewProvider;

   public CardSizeSelectorPresenterFactory(Provider<CardSizeSelectorViewModel> viewModelProvider, Provider<CreatePostcardFlowPresenterContract> viewProvider) {
      this.viewModelProvider = viewModelProvider;
      this.viewProvider = viewProvider;
   }

   public static CardSizeSelectorPresenterFactory create(Provider<CardSizeSelectorViewModel> viewModelProvider, Provider<CreatePostcardFlowPresenterContract> viewProvider) {
      return new CardSizeSelectorPresenterFactory(viewModelProvider, viewProvider);
   }

   @Override
   public CardSizeSelectorPresenterImpl get() {
      // Each get builds a new presenter and pulls fresh values from both providers; this factory
      // keeps no instance.
      return new CardSizeSelectorPresenterImpl((CardSizeSelectorViewModel)this.viewModelProvider.get(), (CreatePostcardFlowPresenterContract)this.viewProvider.get());
   }
}
