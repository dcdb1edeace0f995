/*
 * Declares the flow's operations: RxJava Completables for card actions, undo and redo; Kotlin
 * Flows of edit and redo availability and of the current Step; an Observable of
 * OriginalStateChange; and replaceStep, which swaps one Step for another.
 */
package se.zendeno.postcards.createpostcardflow.mvp;

import io.reactivex.Observable;

import kotlin.Unit;

import se.zendeno.postcards.createpostcardflow.OriginalStateChange;

import app.state.PresenterModel;

public interface PostcardFlowContract extends PresenterModel {
   io.reactivex.Completable addToCart();

   io.reactivex.Completable deleteCard();

   /**
    * The Continuation parameter and Object result are the shape of a Kotlin suspending function,
    * so Java callers must pass a continuation; confirmExit has the same form.
    */
   Object loadCard(kotlin.coroutines.Continuation<? super Unit> continuation);

   Object confirmExit(kotlin.coroutines.Continuation<? super Unit> continuation);

   io.reactivex.Completable redo();

   io.reactivex.Completable saveCardChanges();

   io.reactivex.Completable undo();

   io.reactivex.Completable finish();

   kotlinx.coroutines.flow.Flow<Boolean> observeCanEdit();

   kotlinx.coroutines.flow.Flow<Step> observeSteps();

   kotlinx.coroutines.flow.Flow<Boolean> observeCanRedo();

   void replaceStep(Step oldStep, Step newStep);

   io.reactivex.Completable startEditing();

   Observable<OriginalStateChange> observeOriginalStateChanges();
}
