/*
 * Runs a multi-step postcard editing flow, keeping the current Step in a BehaviorSubject and
 * moving it forward or back in response to view events. onClose and onDone pick the next step from
 * the current one and the flow extent, and exitStep picks how to leave based on the last reported
 * OriginalStateChange. While started, each SavingChanges step first runs the model Completable
 * chosen by its type and then pushes its embedded next step, and every step is mapped to one view
 * call. Saved state makes the stored step the initial step, which the flow resumes from the
 * SupportsUndoRedoStep placeholder.
 */
package se.zendeno.postcards.createpostcardflow.mvp

import app.state.Presenter
import app.state.disposeWith
import app.state.getStartedScope
import app.state.onDetachDisposer
import app.state.onStopDisposer
import app.state.stateRestoration
import com.melsanor.apputils.rxjava.util.MainThreadScheduler
import com.melsanor.apputils.rxjava.util.emptyAction
import com.melsanor.apputils.rxjava.util.suppressDispose
import io.reactivex.Observable.just
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.createpostcardflow.OriginalStateChange
import se.zendeno.postcards.createpostcardflow.OriginalStateChange.NEW_NO_CHANGES as CARD_CREATED
import se.zendeno.postcards.createpostcardflow.OriginalStateChange.RESETTED as CARD_DELETED
import se.zendeno.postcards.createpostcardflow.OriginalStateChange.HAS_CHANGED as HAS_SAVED_CHANGES
import se.zendeno.postcards.createpostcardflow.OriginalStateChange.NEW_HAS_CHANGED as HAS_UNSAVED_CHANGES
import se.zendeno.postcards.createpostcardflow.OriginalStateChange.NO_CHANGES
import se.zendeno.postcards.createpostcardflow.mvp.Step.ConfirmSaveChanges
import se.zendeno.postcards.createpostcardflow.mvp.Step.ConfirmStep.INSTANCE as ConfirmStep
import se.zendeno.postcards.createpostcardflow.mvp.Step.DoneStep.INSTANCE as DoneStep
import se.zendeno.postcards.createpostcardflow.mvp.Step.EditBacksideStep
import se.zendeno.postcards.createpostcardflow.mvp.Step.EditRecipientsStep
import se.zendeno.postcards.createpostcardflow.mvp.Step.Exit
import se.zendeno.postcards.createpostcardflow.mvp.Step.PreviewDetailsStep
import se.zendeno.postcards.createpostcardflow.mvp.Step.PreviewPremadeCardStep
import se.zendeno.postcards.createpostcardflow.mvp.Step.SavingChanges
import se.zendeno.postcards.createpostcardflow.mvp.Step.SavingChanges.Type
import se.zendeno.postcards.createpostcardflow.mvp.Step.SupportsUndoRedoStep
import se.zendeno.postcards.util.AnalyticsTracker
import se.zendeno.postcards.util.UndoRedoSource
import timber.log.Timber

class CreatePostcardFlowPresenterImpl(
    model: PostcardFlowContract,
    private val postcardId: String?,
    private val flowExtent: PostcardFlowExtent
) : Presenter<CreatePostcardView, PostcardFlowContract>(model),
    CreatePostcardFlowPresenterContract {
    /**
     * Written by exitStep with the step being left, so onDiscard can return to it. It is also
     * saved and restored with the instance state.
     */
    private var lastStep: Step? = null

    /**
     * Target of onClose from SupportsUndoRedoStep and of onDone from SelectSizeStep when a
     * postcardId exists. Restore overwrites it, but onDone's exit check still compares against
     * initialStepFor(flowExtent).
     */
    private var initialStep: Step = initialStepFor(flowExtent)
    /**
     * Kept current by model.observeOriginalStateChanges while started, and read only by exitStep.
     */
    private var originalStateChange: OriginalStateChange = OriginalStateChange.NO_CHANGES

    /**
     * Starts holding SupportsUndoRedoStep, so a value exists from construction, which the !! reads
     * in save, hasUnsavedChanges and onClose depend on.
     */
    private val stepSubject = BehaviorSubject.createDefault<Step>(Step.SupportsUndoRedoStep())

    override val savingFlow: Flow<Boolean> = model.observeCanRedo()
    override val changedFlow: Flow<Boolean> = model.observeCanEdit()

    init {
        stateRestoration {
            save {
                State(stepSubject.value!!, lastStep)
            }

            // the restored step is resumed after passing through the initial state again
            restore { state ->
                state?.let {
                    // Any restored object that is not a State fails this cast with a
                    // ClassCastException.
                    it as State
                    initialStep = it.step
                    lastStep = it.resetStep
                    // Pushing the placeholder shows the empty view. The next onClose then moves to
                    // initialStep, which is now the restored step.
                    stepSubject.onNext(Step.SupportsUndoRedoStep())
                }
            }
        }
    }

    // only transitions between steps that both support undo/redo are recorded
    private fun maybeSaveState(step: Step, nextStep: Step) {
        // The undo/redo test uses the subject's current value rather than the step argument, so
        // callers must run this before pushing nextStep.
        val stepSubjectValue = stepSubject.value
        if (stepSubjectValue != null) {
            if (stepSubjectValue.supportsUndoRedo() && nextStep.supportsUndoRedo()) {
                // Records the transition in the model, for example DoneStep to ConfirmStep.
                model.replaceStep(step, nextStep)
            }
        }
    }

    /**
     * For FULL, a null postcardId starts at DoneStep and a non-null one starts at
     * PreviewPremadeCardStep.
     */
    private fun initialStepFor(flowExtent: PostcardFlowExtent): Step {
        return when (flowExtent) {
            PostcardFlowExtent.FULL -> if (postcardId == null) DoneStep else PreviewPremadeCardStep()
            PostcardFlowExtent.EDIT_FRONT -> DoneStep
            PostcardFlowExtent.EDIT_BACK_GREETINGS -> EditBacksideStep(true)
            PostcardFlowExtent.SELECT_SIZE -> Step.SelectSizeStep.INSTANCE
            PostcardFlowExtent.EDIT_RECIPIENTS -> EditRecipientsStep.INSTANCE
        }
    }

    private fun exitStep(): Step {
        // Side effect: remembers the step being left, overwriting any earlier value, even when the
        // result is an immediate Exit.
        lastStep = stepSubject.value
        // Recipient editing cancels only when nothing changed; any other state saves, adds to cart
        // and then finishes with DONE_EDITING.
        if (flowExtent == PostcardFlowExtent.EDIT_RECIPIENTS) {
            if (originalStateChange == NO_CHANGES) {
                return Exit(Exit.Next.CANCEL)
            }
            return SavingChanges(Type.SAVE_AND_ADD_TO_CART, Exit(Exit.Next.DONE_EDITING))
        }
        // Lists all five OriginalStateChange values. A freshly created, untouched card is deleted
        // before cancelling, while unsaved or saved changes ask the user via ConfirmSaveChanges.
        val step = when (originalStateChange) {
            CARD_CREATED -> SavingChanges(Type.DELETE, Exit(Exit.Next.CANCEL))
            HAS_UNSAVED_CHANGES -> ConfirmSaveChanges(ConfirmSaveChanges.Type.SAVE_OR_DELETE)
            CARD_DELETED -> Exit(Exit.Next.CANCEL)
            HAS_SAVED_CHANGES -> ConfirmSaveChanges(ConfirmSaveChanges.Type.SAVE_OR_DISCARD_CHANGES)
            NO_CHANGES -> SavingChanges(Type.SAVE_ORIGINAL_STATE, Exit(Exit.Next.CANCEL))
        }
        Timber.d("Attempting exit via %s", step)
        return step
    }

    /**
     * Marks the last step of each extent, where onClose saves and leaves instead of advancing.
     */
    private fun isFinalStepFor(flowExtent: PostcardFlowExtent, step: Step): Boolean {
        return when (flowExtent) {
            PostcardFlowExtent.FULL -> step is PreviewDetailsStep
            PostcardFlowExtent.EDIT_FRONT -> step == ConfirmStep
            PostcardFlowExtent.EDIT_BACK_GREETINGS -> step is EditBacksideStep
            PostcardFlowExtent.SELECT_SIZE -> step == Step.SelectSizeStep.INSTANCE
            PostcardFlowExtent.EDIT_RECIPIENTS -> step is EditRecipientsStep
        }
    }

    override fun hasUnsavedChanges(): Boolean {
        // Reports true exactly when the current step is the extent's final step.
        return isFinalStepFor(flowExtent, stepSubject.value!!)
    }

    override suspend fun undo(source: UndoRedoSource) {
        // Tracking runs only after loadCard returns; if it throws, nothing is tracked.
        model.loadCard()
        AnalyticsTracker.INSTANCE.trackUndoCardChange(source)
    }

    override suspend fun redo(source: UndoRedoSource) {
        model.confirmExit()
        AnalyticsTracker.INSTANCE.trackRedoCardChange(source)
    }

    override fun goToStep(step: Step) {
        stepSubject.onNext(step)
    }

    /**
     * Pushing a SavingChanges step does nothing by itself; the onStarted pipeline runs the model
     * action and then pushes the Exit.
     */
    override fun finishFlow() {
        stepSubject.onNext(SavingChanges(Type.SAVE_ORIGINAL_STATE, Exit(Exit.Next.CANCEL)))
    }

    override fun onBack() {
        stepSubject.onNext(SavingChanges(Type.DELETE, Exit(Exit.Next.CANCEL)))
    }

    /**
     * A full flow cancels after saving, while the partial extents finish with DONE_EDITING.
     */
    override fun onSave() {
        val changes = SavingChanges(
            Type.SAVE_AS_IS,
            Exit(
                if (flowExtent == PostcardFlowExtent.FULL) Exit.Next.CANCEL else Exit.Next.DONE_EDITING
            )
        )
        stepSubject.onNext(changes)
    }

    override fun onClose() {
        val step = stepSubject.value!!
        // On the final step this saves and leaves. For example, FULL on PreviewDetailsStep gives
        // SavingChanges(ADD_TO_CART, Exit(START_CART)), and EDIT_RECIPIENTS gives
        // SAVE_AND_ADD_TO_CART with DONE_EDITING.
        val nextStep = if (isFinalStepFor(flowExtent, step)) {
            SavingChanges(
                if (step is PreviewDetailsStep) Type.ADD_TO_CART else Type.SAVE_AND_ADD_TO_CART,
                Exit(
                    if (flowExtent == PostcardFlowExtent.FULL) Exit.Next.START_CART else Exit.Next.DONE_EDITING
                )
            )
        } else {
            // Otherwise this walks forward: placeholder, initialStep, then Done, Confirm,
            // SelectSize and EditBackside. From EditBackside it saves as is and then moves to
            // PreviewDetails; an unlisted step cancels.
            when (step) {
                is EditBacksideStep -> SavingChanges(
                    Type.SAVE_AS_IS,
                    PreviewDetailsStep()
                )

                is Step.SupportsUndoRedoStep -> initialStep
                DoneStep -> ConfirmStep
                ConfirmStep -> Step.SelectSizeStep.INSTANCE
                is PreviewPremadeCardStep -> Step.SelectSizeStep.INSTANCE
                is Step.SelectSizeStep -> EditBacksideStep()
                else -> Exit(Exit.Next.CANCEL)
            }
        }
        // Must run before onNext, because maybeSaveState tests the subject's current value.
        maybeSaveState(stepSubject.value!!, nextStep)
        stepSubject.onNext(nextStep)
    }

    override fun onDone() {
        val step: Step? = stepSubject.value
        // Branches are tried in order, so a step equal to the extent's start step exits before a
        // later branch can match. For example, FULL without an id starts at DoneStep, so onDone
        // there exits instead of moving on.
        val nextStep = when {
            step == initialStepFor(flowExtent) -> exitStep()
            // From here onDone walks backwards through PreviewDetails, EditBackside, SelectSize
            // and Confirm, to Done.
            step is EditBacksideStep -> Step.SelectSizeStep.INSTANCE
            step is Step.SelectSizeStep -> if (postcardId != null) {
                initialStep
            } else {
                ConfirmStep
            }

            step == ConfirmStep -> DoneStep
            step is PreviewDetailsStep -> EditBacksideStep()
            else -> exitStep()
        }
        // The subject can only be null after an error or completion; in that case the step is
        // still pushed but not recorded.
        if (step != null) {
            maybeSaveState(step, nextStep)
        }
        stepSubject.onNext(nextStep)
    }

    fun onResume() {
        // Also overwrites lastStep with the current step.
        stepSubject.onNext(exitStep())
    }

    override fun onDiscard() {
        // Does nothing until some exitStep call has stored a step.
        lastStep?.let {
            stepSubject.onNext(it)
        }
    }

    override fun onAttached() {
        super.onAttached()
        // This subscription lives until detach; the addToCart subscription in onDetached is not
        // added to any disposer.
        model.saveCardChanges().subscribe({ }, ErrorReporting::onRxError).disposeWith(onDetachDisposer())
    }

    override fun onDetached() {
        super.onDetached()
        model.addToCart().subscribe(emptyAction(), { ErrorReporting.onRxError(it) })
    }

    override fun onStarted() {
        super.onStarted()
        // Each step goes through flatMap. A SavingChanges step is re-emitted after its model
        // action completes, and then its next step is pushed into the same subject, so that step
        // is rendered too.
        stepSubject.observeOn(MainThreadScheduler.INSTANCE).flatMap {
            Timber.d("Current step is %s", it)
            if (it is SavingChanges) {
                when (it.type) {
                    // Each SavingChanges type selects a single model Completable to run before the
                    // step is re-emitted.
                    Type.SAVE_AND_ADD_TO_CART -> model.finish()

                    Type.ADD_TO_CART -> model.redo()

                    Type.SAVE_AS_IS -> model.startEditing()

                    Type.DELETE -> model.deleteCard()

                    Type.SAVE_ORIGINAL_STATE -> model.undo()
                }
                    .andThen(just(it))
                    .doOnComplete {
                        // On failure, the error is reported and the SavingChanges step is emitted
                        // again instead, which keeps the outer stream alive but never pushes the
                        // next step.
                        stepSubject.onNext(it.next)
                    }
                    .suppressDispose(onError = ErrorReporting::onRxError)
                    .doOnError(ErrorReporting::onRxError)
                    .onErrorResumeNext(
                        just(it)
                    )
            } else {
                // Steps other than SavingChanges pass straight through to rendering.
                just(it)
            }
        }.observeOn(MainThreadScheduler.INSTANCE).subscribe({
            // Each step type triggers a single view call; ConfirmSaveChanges and Exit choose
            // theirs by inner type.
            when (it) {
                is SupportsUndoRedoStep -> view.showEmpty()
                DoneStep -> view.hideLoading()
                ConfirmStep -> view.showSaving()
                is PreviewPremadeCardStep -> view.hideSaving()
                is EditBacksideStep -> if (it.onlyEditGreetings) view.closeScreen() else view.showLoading()
                EditRecipientsStep.INSTANCE -> view.showError()
                is Step.SelectSizeStep -> view.showDialog()
                is PreviewDetailsStep -> view.openNext()
                is ConfirmSaveChanges -> when (it.type) {
                    ConfirmSaveChanges.Type.SAVE_OR_DELETE -> view.hideRetry()
                    ConfirmSaveChanges.Type.SAVE_OR_DISCARD_CHANGES -> view.openPrevious()
                }

                is SavingChanges -> view.showContent()
                is Exit -> when (it.next) {
                    Exit.Next.START_CART -> view.hideContent()
                    Exit.Next.CANCEL -> view.dismissDialog()
                    Exit.Next.DONE_EDITING -> view.showRetry()
                }
            }
        }, {
            // An error reaching here ends the subscription with an AssertionError, because the
            // inner errors are handled above.
            throw AssertionError(it)
        }).disposeWith(onStopDisposer())

        model.observeOriginalStateChanges().subscribe({
            // Kept current only between start and stop.
            originalStateChange = it
        }, ErrorReporting::onRxError).disposeWith(onStopDisposer())

        // Steps emitted by the model while started are pushed into the subject, and go through the
        // same pipeline as the view's own events.
        getStartedScope().launch {
            model.observeSteps().collect {
                stepSubject.onNext(it)
            }
        }
    }
}
