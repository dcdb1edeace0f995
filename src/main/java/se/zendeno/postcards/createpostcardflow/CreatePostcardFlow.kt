/*
 * Kotlin helpers over the user-made front state of the postcard flow, exposed to Java as
 * CreatePostcardFlowKt. The readers on PostcardFlowViewModel map its state stream through
 * observeState, which emits a value only when it differs from the previous one. The writers on
 * MutableUserMadeFrontsideStateHolder build a new UserMade with copy and hand it to
 * updateUserMadeFront; the flag they pass decides whether the change becomes an undo step. No
 * writer changes the existing state. Each one copies the front and the fields around it, replacing
 * one value.
 */
@file:JvmName("CreatePostcardFlowKt")

package se.zendeno.postcards.createpostcardflow

import app.support.Optional
import io.reactivex.Observable
import java.util.UUID
import se.zendeno.postcards.data.CustomFrame
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.ImageTransform
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.PostcardLayout
import se.zendeno.postcards.data.SelectedImageSet
import se.zendeno.postcards.data.copy

/** Readers of the user-made front state that the card views and flow screens share. */

fun FrontCreationState.UserMade.decorations(): Map<UUID, Decoration> = postcardFront.decorations

/**
 * This reads the id straight from the front. The id may name a layout that is not in layouts,
 * which is why observeSelectedLayout filters.
 */
fun FrontCreationState.UserMade.selectedLayoutId(): String = postcardFront.selectedLayoutId

/** Each distinct value the selector picks out of the front state. */
fun <T : Any> PostcardFlowViewModel.observeState(selector: (FrontCreationState.UserMade) -> T): Observable<T> =
    state.map { selector(it) }.distinctUntilChanged()

/**
 * The id is emitted again only after it changes, so selecting the current layout once more emits
 * nothing.
 */
fun PostcardFlowViewModel.observeSelectedLayoutId(): Observable<String> = observeState { it.selectedLayoutId() }

fun PostcardFlowViewModel.observeSelectedFormat(): Observable<PostcardFormat> =
    observeState { it.postcardFront.selectedFormat }

/**
 * distinctUntilChanged compares with equals, so a new image set equal to the last one is dropped.
 */
fun PostcardFlowViewModel.observeSelectedImages(): Observable<SelectedImageSet> =
    observeState { it.postcardFront.selectedImages }

fun PostcardFlowViewModel.observeCustomFrame(): Observable<CustomFrame> = observeState { it.postcardFront.customFrame }

/** The layout of the given id in the front state; emits nothing while the state has no such layout. */
fun PostcardFlowViewModel.observeLayoutForId(layoutId: String): Observable<PostcardLayout> =
    state.filter { it.postcardFront.layouts.containsKey(layoutId) }
        .map { it.postcardFront.layouts.getValue(layoutId) }
        .distinctUntilChanged()

/**
 * A null uri becomes Optional.Empty, because RxJava streams cannot carry null. The unchecked cast
 * gives the shared empty instance this stream's element type.
 */
fun PostcardFlowViewModel.observeSelectedFrameUri(): Observable<Optional<String>> =
    observeState { state ->
        @Suppress("UNCHECKED_CAST")
        state.postcardFront.selectedFrameUri?.let { Optional.Present(it) } ?: Optional.Empty.INSTANCE as Optional<String>
    }

/** Focuses the image at index in the current layout; -1 clears the focus. Not an undo step. */
fun MutableUserMadeFrontsideStateHolder.focusImageIndex(index: Int) =
    updateUserMadeFront(false) { it.copy(it.postcardFront, it.hasSelectedInitialImage, index, it.selectedFrameCategory) }

/** Stores the layout under its key, replacing the earlier version of it. */
fun MutableUserMadeFrontsideStateHolder.updateLayout(layout: PostcardLayout, saveStateToEditHistory: Boolean) =
    updateUserMadeFront(saveStateToEditHistory) {
        val front = it.postcardFront
        // layouts + (key to layout) builds a new map: an entry with the same key is replaced and a
        // new key is added. The front's other fields are passed by position, so the argument order
        // must match copy's parameter order.
        it.copy(
            front.copy(front.selectedLayoutId, front.layouts + (layout.key to layout), front.selectedImages,
                front.selectedFrameUri, front.selectedFormat, front.decorations, front.customFrame),
            it.hasSelectedInitialImage, it.focusedImageIndex, it.selectedFrameCategory
        )
    }

/**
 * Stores the transform of the image at imageIndex in the given layout. userChange is passed by the
 * callers (true from the adjust tools) but no caller shows what it changes, so it is not used here.
 */
@Suppress("UNUSED_PARAMETER")
fun MutableUserMadeFrontsideStateHolder.withImageTransformForLayout(
    layoutId: String,
    imageIndex: Int,
    transform: ImageTransform,
    userChange: Boolean,
    saveStateToEditHistory: Boolean
) = updateUserMadeFront(saveStateToEditHistory) {
    val front = it.postcardFront
    val images = front.selectedImages
    val transforms = images.transforms
    // orEmpty gives a layout with no stored transforms an empty map, so the first transform starts
    // that map. For example, layout transforms {0: t0} with imageIndex 1 give {0: t0, 1: t}, while
    // imageIndex 0 would replace t0.
    val layoutTransforms = transforms.layoutIdToTransforms[layoutId].orEmpty() + (imageIndex to transform)
    // Both maps are rebuilt rather than changed. The new per-layout map is put back under
    // layoutId, and the image uris are kept as they are.
    val newImages = images.copy(images.images, transforms.withLayoutIdToTransforms(transforms.layoutIdToTransforms + (layoutId to layoutTransforms)))
    it.copy(
        front.copy(front.selectedLayoutId, front.layouts, newImages, front.selectedFrameUri, front.selectedFormat,
            front.decorations, front.customFrame),
        it.hasSelectedInitialImage, it.focusedImageIndex, it.selectedFrameCategory
    )
}

/** The layout the front has selected; emits nothing while the state holds no layout of that id. */
fun PostcardFlowViewModel.observeSelectedLayout(): Observable<PostcardLayout> =
    state.filter { it.postcardFront.layouts.containsKey(it.selectedLayoutId()) }
        .map { it.postcardFront.layouts.getValue(it.selectedLayoutId()) }
        .distinctUntilChanged()

/** Sets the card's format as an undo step. */
fun MutableUserMadeFrontsideStateHolder.selectFormat(format: PostcardFormat) =
    updateUserMadeFront(true) {
        // Only selectedFormat changes. Layouts, images, transforms and the focused index are kept
        // as they were.
        it.copy(it.postcardFront.copy(selectedFormat = format), it.hasSelectedInitialImage, it.focusedImageIndex, it.selectedFrameCategory)
    }

/** The layouts the front holds, in the front's order. */
fun PostcardFlowViewModel.observeLayouts(): Observable<List<PostcardLayout>> =
    observeState { it.postcardFront.layouts.values.toList() }

/** Selects the layout of the given id as an undo step. */
fun MutableUserMadeFrontsideStateHolder.selectLayout(layoutId: String) =
    updateUserMadeFront(true) {
        // layoutId is not checked against layouts; readers such as observeSelectedLayout emit
        // nothing until a layout of that id is present.
        it.copy(it.postcardFront.copy(selectedLayoutId = layoutId), it.hasSelectedInitialImage, it.focusedImageIndex, it.selectedFrameCategory)
    }

/** Sets the custom frame's border size; isFinal (the end of a slider drag) makes it an undo step. */
fun MutableUserMadeFrontsideStateHolder.setBorderSize(value: Float, isFinal: Boolean) =
    updateCustomFrame(isFinal) { CustomFrame(value, it.spacing, it.cornerRadius) }

/** Sets the custom frame's spacing between slots; isFinal makes it an undo step. */
fun MutableUserMadeFrontsideStateHolder.setSpacing(value: Float, isFinal: Boolean) =
    updateCustomFrame(isFinal) { CustomFrame(it.borderSize, value, it.cornerRadius) }

/** Sets the custom frame's corner radius; isFinal makes it an undo step. */
fun MutableUserMadeFrontsideStateHolder.setCornerRadius(value: Float, isFinal: Boolean) =
    updateCustomFrame(isFinal) { CustomFrame(it.borderSize, it.spacing, value) }

/**
 * Shared by the three frame setters. update receives the current CustomFrame and returns the new
 * one. isFinal is passed as the undo flag, so only the final call of a series goes to edit
 * history.
 */
private fun MutableUserMadeFrontsideStateHolder.updateCustomFrame(isFinal: Boolean, update: (CustomFrame) -> CustomFrame) =
    updateUserMadeFront(isFinal) {
        it.copy(it.postcardFront.copy(customFrame = update(it.postcardFront.customFrame)), it.hasSelectedInitialImage, it.focusedImageIndex, it.selectedFrameCategory)
    }

fun PostcardFlowViewModel.observeSelectedFrameCategory(): Observable<Optional<se.zendeno.postcards.data.ImageCategory.ImageBankCategory>> =
    observeState { state ->
        @Suppress("UNCHECKED_CAST")
        state.selectedFrameCategory?.let { Optional.Present(it) }
            ?: Optional.Empty.INSTANCE as Optional<se.zendeno.postcards.data.ImageCategory.ImageBankCategory>
    }

/** Opens a frame category in the frames tool. Not an undo step. */
fun MutableUserMadeFrontsideStateHolder.setSelectedFrameCategory(category: se.zendeno.postcards.data.ImageCategory.ImageBankCategory) =
    updateUserMadeFront(false) { it.copy(it.postcardFront, it.hasSelectedInitialImage, it.focusedImageIndex, category) }

/** Puts a frame on the card, or takes it off with null, as an undo step. */
fun MutableUserMadeFrontsideStateHolder.setSelectedFrameUri(frameUri: String?) =
    updateUserMadeFront(true) {
        // null removes the frame; the open frame category is left as it is.
        it.copy(it.postcardFront.copy(selectedFrameUri = frameUri), it.hasSelectedInitialImage, it.focusedImageIndex, it.selectedFrameCategory)
    }
// Image picker readers and writers (composepostcard/images/picker/SelectImagePresenterImpl).

fun PostcardFlowViewModel.observeFocusedImageIndex(): Observable<Int> = observeState { it.focusedImageIndex }

fun PostcardFlowViewModel.observeHasSelectedInitialImage(): Observable<Boolean> = observeState { it.hasSelectedInitialImage }

/** The image uri at the focused index (the first image while nothing is focused), if any. */
fun PostcardFlowViewModel.observeSelectedImage(): Observable<Optional<String>> =
    observeState { state ->
        @Suppress("UNCHECKED_CAST")
        state.postcardFront.selectedImages.images[state.focusedImageIndex.coerceAtLeast(0)]?.let { Optional.Present(it) }
            ?: Optional.Empty.INSTANCE as Optional<String>
    }

/** Puts the image uri at the focused index (the first while nothing is focused); saveStateToEditHistory makes it an undo step. */
fun MutableUserMadeFrontsideStateHolder.selectImage(imageUri: String, saveStateToEditHistory: Boolean) =
    updateUserMadeFront(saveStateToEditHistory) {
        val images = it.postcardFront.selectedImages
        // coerceAtLeast(0) turns the no-focus index -1 into 0, so with no focus the first slot is
        // written. For example, focus 2 on {0: a, 2: b} with uri c gives {0: a, 2: c}.
        val newImages = images.copy(images.images + (it.focusedImageIndex.coerceAtLeast(0) to imageUri), images.transforms)
        // Transforms stored for this index are kept unchanged.
        it.copy(it.postcardFront.copy(selectedImages = newImages), it.hasSelectedInitialImage, it.focusedImageIndex, it.selectedFrameCategory)
    }

/** Not an undo step. */
fun MutableUserMadeFrontsideStateHolder.setHasSelectedInitialImage(hasSelectedInitialImage: Boolean) =
    updateUserMadeFront(false) { it.copy(it.postcardFront, hasSelectedInitialImage, it.focusedImageIndex, it.selectedFrameCategory) }
