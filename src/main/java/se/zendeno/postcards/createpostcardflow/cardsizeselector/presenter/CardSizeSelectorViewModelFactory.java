/*
 * Dagger factory that creates CardSizeSelectorViewModelImpl from the flow state holder and from
 * the price, user information and size repositories.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowStateHolder;
import se.zendeno.postcards.repositories.CartPriceRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;

public final class CardSizeSelectorViewModelFactory implements Factory<CardSizeSelectorViewModelImpl> {
   private final Provider<CartPriceRepository> pricesRepositoryProvider;
   private final Provider<UserInformationRepository> userInfoRepositoryProvider;
   private final Provider<PostcardSizeRepository> sizeRepositoryProvider;
   private final Provider<CreatePostcardFlowStateHolder> stateHolderProvider;

   /**
    * The parameter order (state holder, prices, user info, sizes) differs from the field order;
    * create and get follow the parameter order, so any change must be made in all three places
    * together.
    */
   public CardSizeSelectorViewModelFactory(Provider<CreatePostcardFlowStateHolder> stateHolderProvider, Provider<CartPriceRepository> pricesRepositoryProvider, Provider<UserInformationRepository> userInfoRepositoryProvider, Provider<PostcardSizeRepository> sizeRepositoryProvider) {
      this.stateHolderProvider = stateHolderProvider;
      this.pricesRepositoryProvider = pricesRepositoryProvider;
      this.userInfoRepositoryProvider = userInfoRepositoryProvider;
      this.sizeRepositoryProvider = sizeRepositoryProvider;
   }

   public static CardSizeSelectorViewModelFactory create(Provider<CreatePostcardFlowStateHolder> stateHolderProvider, Provider<CartPriceRepository> pricesRepositoryProvider, Provider<UserInformationRepository> userInfoRepositoryProvider, Provider<PostcardSizeRepository> sizeRepositoryProvider) {
      return new CardSizeSelectorViewModelFactory(stateHolderProvider, pricesRepositoryProvider, userInfoRepositoryProvider, sizeRepositoryProvider);
   }

   @Override
   public CardSizeSelectorViewModelImpl get() {
      // Every get builds a new view model and asks each provider for its value at that moment, so
      // the providers decide what is shared between instances.
      return new CardSizeSelectorViewModelImpl((CreatePostcardFlowStateHolder)this.stateHolderProvider.get(), (CartPriceRepository)this.pricesRepositoryProvider.get(), (UserInformationRepository)this.userInfoRepositoryProvider.get(), (PostcardSizeRepository)this.sizeRepositoryProvider.get());
   }
}
