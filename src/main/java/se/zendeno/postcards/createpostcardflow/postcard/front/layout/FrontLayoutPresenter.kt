/*
 * Provides the layout, the focused image index and the bleed percentage as streams delivered on
 * the main thread, and sends layout edits back into the flow's state holder. The layout id comes
 * from the constructor's subject, or from the flow's selected layout when the subject holds no id.
 * The layout and index streams are both built from that id stream with switchMap, so a new id
 * drops the previous inner subscription. The bleed stream depends only on the selected format.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.layout

import app.support.Optional
import com.melsanor.apputils.rxjava.util.MainThreadScheduler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.SingleSource
import se.zendeno.postcards.createpostcardflow.FrontCreationState
import se.zendeno.postcards.createpostcardflow.MutableUserMadeFrontsideStateHolder
import se.zendeno.postcards.createpostcardflow.PostcardFlowViewModel
import se.zendeno.postcards.createpostcardflow.observeLayoutForId
import se.zendeno.postcards.createpostcardflow.observeSelectedFormat
import se.zendeno.postcards.createpostcardflow.observeSelectedLayoutId
import se.zendeno.postcards.createpostcardflow.selectedLayoutId
import se.zendeno.postcards.createpostcardflow.updateLayout
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.PostcardLayout
import se.zendeno.postcards.repositories.PostcardSizeRepository

class FrontLayoutPresenter(
    layoutIdSubject: io.reactivex.subjects.BehaviorSubject<Optional<String>>,
    private val frontStateHolder: PostcardFlowViewModel,
    postcardSizeRepository: PostcardSizeRepository
) : LayoutModel {

    /**
     * switchMap swaps sources on each subject value: an absent id follows the state holder's
     * selected layout id, so later selection changes keep flowing, while a present id pins the
     * stream to that single value.
     */
    private val layoutIdStream: Observable<String> =
        layoutIdSubject.switchMap<String> { optionalLayoutId ->
            if (optionalLayoutId !is Optional.Present)
                frontStateHolder.observeSelectedLayoutId()
            else
                Observable.just(optionalLayoutId.value)
        }

    /**
     * Each selected format is turned into a bleed percentage by the repository's Single;
     * flatMapSingle lets every lookup finish rather than cancelling older ones.
     */
    private val sizeStream: Observable<Float> = frontStateHolder.observeSelectedFormat()
        .flatMapSingle(FormatSizeMapper(postcardSizeRepository))
        .observeOn(MainThreadScheduler.INSTANCE)

    private val layoutStream: Observable<PostcardLayout> = layoutIdStream
        .switchMap<PostcardLayout> { layoutId ->
            frontStateHolder.observeLayoutForId(layoutId)
        }
        .observeOn(MainThreadScheduler.INSTANCE)

    /**
     * For each layout id, every state emission is run through LayoutIndexMapper, and
     * distinctUntilChanged drops repeats such as Empty following Empty.
     */
    private val indexStream: Observable<Optional<Int>> = layoutIdStream
        .switchMap<Optional<Int>> { layoutId ->
            frontStateHolder.state.switchMap(
                LayoutIndexMapper(layoutId)
            ).distinctUntilChanged()
        }
        .observeOn(MainThreadScheduler.INSTANCE)

    /**
     * The cast throws ClassCastException unless the holder is also a
     * MutableUserMadeFrontsideStateHolder.
     */
    override fun updateLayout(layout: PostcardLayout, clear: Boolean) {
        (frontStateHolder as MutableUserMadeFrontsideStateHolder).updateLayout(layout, clear)
    }

    override fun getBleedPercentage(): Observable<Float> =
        sizeStream

    override fun getFocusIndexObservable(): Observable<Optional<Int>> =
        indexStream

    override fun getLayoutObservable(): Observable<PostcardLayout> =
        layoutStream

    private class FormatSizeMapper(
        private val postcardSizeRepository: PostcardSizeRepository
    ) : Function<PostcardFormat, SingleSource<out Float>> {
        override fun apply(postcardFormat: PostcardFormat): SingleSource<out Float> {
            return postcardSizeRepository.getPostcardBleedPercentage(postcardFormat)
        }
    }

    private class LayoutIndexMapper(
        private val layoutId: String
    ) : Function<
        FrontCreationState.UserMade,
        ObservableSource<out Optional<Int>>
    > {
        override fun apply(
            updateState: FrontCreationState.UserMade
        ): ObservableSource<out Optional<Int>> {
            // The index is Present only if this mapper's layout is the selected one and the
            // focused index is zero or more. For example, mapper id "a" with selected "a" and
            // index 2 gives Present(2), index -1 gives Empty, and selected "b" gives Empty.
            val optionalFocusIndex = if (updateState.selectedLayoutId() == layoutId)
                (updateState.focusedImageIndex.takeIf { it >= 0 })
                    ?.let { Optional.Present(it) }
                    ?: Optional.Empty.INSTANCE as Optional<Int>
            else
                Optional.Empty.INSTANCE as Optional<Int>
            return Observable.just(optionalFocusIndex)
        }
    }
}
