/*
 * Gives a postcard front view its data streams and write actions, all built on the shared state
 * holder. The injected subject chooses the layout id: a present value pins it, and an empty value
 * follows the holder's selected layout. That resolved id then drives the layout and focused-index
 * streams. Format, images and custom frame come straight from the holder, and every stream is
 * delivered on renderScheduler. Writes go to the holder as a MutableUserMadeFrontsideStateHolder.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract

import app.support.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import se.zendeno.postcards.createpostcardflow.MutableUserMadeFrontsideStateHolder
import se.zendeno.postcards.createpostcardflow.PostcardFlowViewModel
import se.zendeno.postcards.createpostcardflow.focusImageIndex
import se.zendeno.postcards.createpostcardflow.observeCustomFrame
import se.zendeno.postcards.createpostcardflow.observeLayoutForId
import se.zendeno.postcards.createpostcardflow.observeSelectedFormat
import se.zendeno.postcards.createpostcardflow.observeSelectedImages
import se.zendeno.postcards.createpostcardflow.observeSelectedLayoutId
import se.zendeno.postcards.createpostcardflow.withImageTransformForLayout
import se.zendeno.postcards.data.CustomFrame
import se.zendeno.postcards.data.ImageTransform
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.PostcardLayout
import se.zendeno.postcards.data.SelectedImageSet

class FrontPresenter(
    layoutIdSubject: BehaviorSubject<Optional<String>>,
    frontStateHolder: PostcardFlowViewModel,
    renderScheduler: Scheduler
) : PostcardViewPresenter {
    private val stateHolder: PostcardFlowViewModel = frontStateHolder
    private val formats: Observable<PostcardFormat>
    private val layouts: Observable<PostcardLayout>
    private val customFront: Observable<CustomFrame>
    private val frontSettings: Observable<SelectedImageSet>
    private val layoutIds: Observable<String>
    private val selectedIndex: Observable<Optional<Int>>

    init {
        // switchMap drops the previous inner stream whenever the subject emits, so a later Present
        // or Empty value replaces the earlier source at once.
        layoutIds = layoutIdSubject.switchMap(
            Function { optional ->
                if (optional !is Optional.Present) {
                    stateHolder.observeSelectedLayoutId()
                } else {
                    Observable.just(optional.value)
                }
            }
        )

        formats = frontStateHolder.observeSelectedFormat().observeOn(renderScheduler)
        // Refetches the layout whenever the resolved layout id changes.
        layouts = layoutIds.switchMap(
            Function { layoutId ->
                stateHolder.observeLayoutForId(layoutId)
            }
        ).observeOn(renderScheduler)
        frontSettings = frontStateHolder.observeSelectedImages().observeOn(renderScheduler)
        // Emits the focused image index only while the state's selected layout matches this layout
        // id, and Empty otherwise. distinctUntilChanged stops repeat emissions when state changes
        // leave the index the same.
        selectedIndex = layoutIds.switchMap(
            Function { layoutId ->
                stateHolder.state.switchMap(LayoutIdStateMapper(layoutId)).distinctUntilChanged()
            }
        ).observeOn(renderScheduler)

        customFront = frontStateHolder.observeCustomFrame().observeOn(renderScheduler)
    }

    override fun observeContent(): Observable<CustomFrame> {
        return customFront
    }

    override fun observeFormat(): Observable<PostcardFormat> {
        return formats
    }

    override fun applyPostcardState(
        index: Int,
        imageTransform: ImageTransform,
        isFlipped: Boolean,
        isFitted: Boolean
    ): Completable {
        // Takes the layout id current at subscription time and applies the transform to that
        // layout. The Completable errors if layoutIds completes without an item.
        return layoutIds.firstOrError().doOnSuccess { layoutId ->
            (stateHolder as MutableUserMadeFrontsideStateHolder)
                .withImageTransformForLayout(layoutId, index, imageTransform, isFlipped, isFitted)
        }.ignoreElement()
    }

    /**
     * The effect shows up in observeProgress only when the focused layout matches this presenter's
     * layout id.
     */
    override fun selectPage(index: Int) {
        (stateHolder as MutableUserMadeFrontsideStateHolder).focusImageIndex(index)
    }

    override fun observeProgress(): Observable<Optional<Int>> {
        return selectedIndex
    }

    override fun observeSelectedItem(): Observable<SelectedImageSet> {
        return frontSettings
    }

    override fun observeLayout(): Observable<PostcardLayout> {
        return layouts
    }
}
