/*
 * Presenter for the card size selector. On each start, combineLatest joins the model's prices,
 * sizes, card count, selected size name and format into one list of PostcardSizeInformation, which
 * the presenter shows with one entry marked as selected. It also collects two of the flow
 * presenter's flows to turn the undo and redo controls on or off. A click writes the chosen size
 * name into the model, and undo and redo go to the flow presenter tagged SELECT_SIZE. All of these
 * subscriptions end on stop.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter

import app.state.Presenter
import app.state.disposeWith
import app.state.getStartedScope
import app.state.onStopDisposer
import com.melsanor.apputils.rxjava.util.emptyAction
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function5
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.PostcardSize
import se.zendeno.postcards.data.PostcardSizeInformation
import se.zendeno.postcards.data.PostcardSizeName
import se.zendeno.postcards.data.PriceInformation
import se.zendeno.postcards.util.UndoRedoSource

class CardSizeSelectorPresenterImpl(
    model: CardSizeSelectorViewModel,
    private val flowPresenter: CreatePostcardFlowPresenterContract,
) : Presenter<CardSizeSelectorView, CardSizeSelectorViewModel>(model), CardSizeSelectorPresenter {

    override fun selectSize(
        postcardSizeInformation: PostcardSizeInformation,
    )  = flowPresenter.onClose()

    /**
     * Only the size name's string reaches the model, not the whole entry.
     */
    override fun onCardSizeClicked(postcardSizeInformation: PostcardSizeInformation) {
        // Errors from the selection are reported through the consumer below.
        model.selectSizeName(postcardSizeInformation.postcardSizeName.sizeName).subscribe(
            emptyAction(),
                CardSizeSelectorPresenterImpl.ErrorReportingConsumer(ErrorReporting)
        )
    }

    override fun proceedWithSize(postcardSizeInformation: PostcardSizeInformation) {
        view.onNoSizeSelected()
    }

    override fun redo() {
        // Launched in the started scope, so undo and redo are requested only while the presenter
        // is started.
        getStartedScope().launch { flowPresenter.redo(UndoRedoSource.SELECT_SIZE) }
    }

    override fun undo() {
        getStartedScope().launch { flowPresenter.undo(UndoRedoSource.SELECT_SIZE) }
    }

    /**
     * Subscriptions made here are disposed on stop and made again on each start, so nothing stays
     * subscribed while stopped.
     */
    override fun onStarted() {
        super.onStarted()

        // combineLatest emits nothing until each of the five sources has emitted once. After that
        // it emits again whenever any source changes. An error from any source ends the
        // subscription until the next start.
        Observable.combineLatest(
            model.observePrices(),
            model.observeCardSizes(),
            model.observeCardCount(),
            model.observeSelectedSizeName(),
            model.observeCardFormat(),
            CardSizeCombiner(),
        )
            .subscribe({ cardSizes ->
                val view = view

                // Every emission replaces the whole list. For example, sizes A4, A5 and A6 with A6
                // selected show A6, with nothing selected they show A5, and with no selection and
                // no A5 entry the first size is shown.
                view.showCardSizes(cardSizes)
                // Prefer the selected size, then the A5 size, then the first one
                view.showSelectedSize(
                    cardSizes.firstOrNull {
                        // With an empty size list, first() throws inside the subscriber. RxJava
                        // then routes that exception to the error callback, which clears the list
                        // and reports the error.
                        it.selectedCardSize
                    } ?: cardSizes.firstOrNull { it.isA5 } ?: cardSizes.first(),
                )
            }, {
                // Clears the shown sizes so that none from before the error stay visible.
                view.showCardSizes(emptyList())
                ErrorReporting.reportError(it)
            })
            .disposeWith(onStopDisposer())

        // The collection is tied to the started scope, so it runs only while the presenter is
        // started.
        getStartedScope().launch {
            combine(
                flowPresenter.changedFlow,
                flowPresenter.savingFlow
            ){ canUndo, canRedo -> canUndo to canRedo }
                .collect { view.setUndoRedoEnabled(it.first, it.second) }
        }
    }

    /**
     * Passes selection failures to error reporting.
     */
    private class ErrorReportingConsumer(val errorReporting: ErrorReporting) :
        Consumer<Throwable> {
        override fun accept(t: Throwable) {
            errorReporting.reportError(t)
        }
    }

    /**
     * Builds one entry per size, kept in the model's order. The price, count, selected name and
     * format are shared by every entry.
     */
    private class CardSizeCombiner : Function5<List<PriceInformation>, List<PostcardSize>, Int, PostcardSizeName, PostcardFormat, List<PostcardSizeInformation>> {
        override fun apply(
            price: List<PriceInformation>,
            cardSizes: List<PostcardSize>,
            cardCount: Int,
            cardSizeName: PostcardSizeName,
            cardFormat: PostcardFormat,
        ): List<PostcardSizeInformation> {
            // asSequence maps the sizes in one pass, and toList keeps the model's order.
            return cardSizes.asSequence()
                .map {
                // Prices are matched by sizeId and the first match wins. With no match, currency
                // and price stay null.
                val priceFor = price.firstOrNull { priceInfo -> priceInfo.formatId == it.id }
                // With cardCount 0, both count-based flags are false. With cardCount 2, the last
                // flag is true only on A4 entries, and only when the list holds more than one
                // size.
                PostcardSizeInformation(
                    it.id,
                    it.name,
                    it.labelResId,
                    if (it.isA51) R.string.card_size_selector_square_card_info else null,
                    priceFor?.currency,
                    it.isA4,
                    cardCount > 0,
                    priceFor?.aggregatedPrice?.firstOrNull()?.price,
                    it.displayName,
                    it.name == cardSizeName,
                    cardFormat,
                    cardCount > 0 && cardSizes.size > 1 && it.isA4,
                )
            }
                .toList()
        }
    }
}
