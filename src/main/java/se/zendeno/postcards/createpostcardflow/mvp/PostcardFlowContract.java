package se.zendeno.postcards.createpostcardflow.mvp;

import io.reactivex.p;

import kotlin.Unit;

import se.zendeno.postcards.createpostcardflow.OriginalStateChange;

import app.state.PresenterModel;

/**
 * Presenter operations for the postcard flow. Actions return Rx completables, some calls suspend,
 * and state is exposed as observable streams.
 */
public interface PostcardFlowContract extends PresenterModel {
   io.reactivex.a addToCart();

   io.reactivex.a deleteCard();

   Object loadCard(kotlin.v.d_2<? super Unit> continuation);

   Object confirmExit(kotlin.v.d_2<? super Unit> continuation);

   io.reactivex.a redo();

   io.reactivex.a saveCardChanges();

   io.reactivex.a undo();

   io.reactivex.a finish();

   kotlinx.coroutines.i2.a<Boolean> observeCanEdit();

   kotlinx.coroutines.i2.a<Step> observeSteps();

   kotlinx.coroutines.i2.a<Boolean> observeCanRedo();

   /**
    * Swaps oldStep for newStep. Step equality is by value, so any equal instance matches oldStep.
    */
   void replaceStep(Step oldStep, Step newStep);

   io.reactivex.a startEditing();

   /**
    * Reports changes to the card'Unit original state as an Rx stream.
    */
   p<OriginalStateChange> observeOriginalStateChanges();
}
