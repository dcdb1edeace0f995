/*
 * Builds the data the card size step shows from the flow's shared state and three repositories,
 * and writes the chosen size name back into that state. The constructor builds most streams once.
 * Card count, prices and the size list are delivered on the main thread, while the format and
 * selected-name streams stay on whatever thread the state holder emits on. The size list depends
 * on the current format and is filtered again through CardFormatFilter on each change.
 * selectSizeName changes the holder only when its Completable is subscribed.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowState;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowStateHolder;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PriceInformation;
import se.zendeno.postcards.repositories.CartPriceRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;

public final class CardSizeSelectorViewModelImpl implements CardSizeSelectorViewModel {
   private final Observable<Integer> cardCount;
   private final Observable<List<PostcardSize>> cardSizes;
   private final Observable<List<PriceInformation>> prices;
   private final CreatePostcardFlowStateHolder stateHolder;
   private final Observable<PostcardSizeName> selectedSizeName;

   public CardSizeSelectorViewModelImpl(CreatePostcardFlowStateHolder stateHolder, CartPriceRepository pricesRepository, UserInformationRepository userInformationRepository, PostcardSizeRepository postcardSizeRepository) {
      Intrinsics.checkNotNullParameter(stateHolder, "stateHolder");
      Intrinsics.checkNotNullParameter(pricesRepository, "pricesRepository");
      Intrinsics.checkNotNullParameter(userInformationRepository, "userInformationRepository");
      Intrinsics.checkNotNullParameter(postcardSizeRepository, "postcardSizeRepository");
      this.stateHolder = stateHolder;
      // The card count is the user's credit balance, taken through CountMapper.
      Observable userInfo = userInformationRepository.getUserInfo().map(CountMapper.INSTANCE);
      MainThreadScheduler scheduler = MainThreadScheduler.INSTANCE;
      Observable observable = userInfo.observeOn(scheduler);
      Intrinsics.checkNotNullExpressionValue(observable, "userInformationRepositor…nsureMainThreadScheduler)");
      this.cardCount = observable;
      observable = pricesRepository.getPrices().observeOn(scheduler);
      Intrinsics.checkNotNullExpressionValue(observable, "pricesRepository.prices\n…nsureMainThreadScheduler)");
      this.prices = observable;
      // switchMap drops the previous format subscription when a new size list arrives, so only the
      // latest list is filtered, and each format change filters that list again; nothing is
      // emitted until both the repository and the state have emitted.
      observable = postcardSizeRepository.getPostcardSizes().switchMap(new Function<List<PostcardSize>, ObservableSource<? extends List<PostcardSize>>>() {
         @Override
         public final ObservableSource<? extends List<PostcardSize>> apply(List<PostcardSize> cardSizes) {
            Intrinsics.checkNotNullParameter(cardSizes, "cardSizes");
            return CardSizeSelectorViewModelImpl.this.observeCardFormat().map(new CardFormatFilter(cardSizes));
         }
      }).observeOn(scheduler);
      Intrinsics.checkNotNullExpressionValue(observable, "postcardSizeRepository.p…nsureMainThreadScheduler)");
      this.cardSizes = observable;
      // No observeOn here, so size names arrive on whatever thread the state holder emits on.
      observable = stateHolder.observeState().map(SizeNameMapper.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(observable, "stateHolder.state\n      …p { it.postcardSizeName }");
      this.selectedSizeName = observable;
   }

   /**
    * Static accessor that lets the inner action reach stateHolder.
    */
   public static final CreatePostcardFlowStateHolder access$getStateHolder$p(CardSizeSelectorViewModelImpl viewModel) {
      return viewModel.stateHolder;
   }

   @Override
   public Observable<Integer> observeCardCount() {
      return this.cardCount;
   }

   @Override
   public Observable<PostcardFormat> observeCardFormat() {
      // A new mapped stream is built on every call instead of being cached, and it is not moved to
      // the main thread.
      Observable format = this.stateHolder.observeState().map(FormatMapper.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(format, "stateHolder.state.map { it.front.postcardFormat }");
      return format;
   }

   @Override
   public Observable<List<PostcardSize>> observeCardSizes() {
      return this.cardSizes;
   }

   @Override
   public Observable<PostcardSizeName> observeSelectedSizeName() {
      return this.selectedSizeName;
   }

   @Override
   public Observable<List<PriceInformation>> observePrices() {
      return this.prices;
   }

   @Override
   public Completable selectSizeName(final String cardSizeName) {
      Intrinsics.checkNotNullParameter(cardSizeName, "cardSizeName");
      // fromAction defers the update: nothing changes until subscription, and each subscription
      // pushes another state.
      Completable completable = Completable.fromAction(new Action() {
         @Override
         public final void run() {
            // ADD_STATE asks the holder to record this change on its undo stack.
            CardSizeSelectorViewModelImpl.access$getStateHolder$p(CardSizeSelectorViewModelImpl.this).updateState(CreatePostcardFlowStateHolder.UndoStackAction.ADD_STATE, new Function1<CreatePostcardFlowState, CreatePostcardFlowState>() {
               @Override
               public final CreatePostcardFlowState invoke(CreatePostcardFlowState state) {
                  Intrinsics.checkNotNullParameter(state, "it");
                  boolean hasChanges;
                  // Once hasChanges is true it stays true; otherwise it becomes true only when the
                  // name differs. Example: with stored name A and no prior interaction, selecting
                  // A gives false and selecting B gives true.
                  if(state.getHasUserInteraction() || !Intrinsics.areEqual(state.getPostcardSizeName().getSizeName(), cardSizeName)) {
                     hasChanges = true;
                  } else {
                     hasChanges = false;
                  }

                  // Builds a copy of the state that carries the parsed size name and the computed
                  // flag.
                  return CreatePostcardFlowState.copy$default(state, null, null, PostcardSizeName.valueOf(cardSizeName), hasChanges, null, 19, null);
               }
            });
         }
      });
      Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {…)\n            }\n        }");
      return completable;
   }
}
