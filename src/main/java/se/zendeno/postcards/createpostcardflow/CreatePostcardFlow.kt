@file:JvmName("CreatePostcardFlowKt")

package se.zendeno.postcards.createpostcardflow

import app.support.Optional
import io.reactivex.Observable
import java.util.UUID
import se.zendeno.postcards.data.CustomFrame
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.PostcardLayout
import se.zendeno.postcards.data.SelectedImageSet

/** Readers of the user-made front state that the card views and flow screens share. */

fun FrontCreationState.UserMade.decorations(): Map<UUID, Decoration> = postcardFront.decorations

fun FrontCreationState.UserMade.selectedLayoutId(): String = postcardFront.selectedLayoutId

/** Each distinct value the selector picks out of the front state. */
fun <T : Any> PostcardFlowViewModel.observeState(selector: (FrontCreationState.UserMade) -> T): Observable<T> =
    state.map { selector(it) }.distinctUntilChanged()

fun PostcardFlowViewModel.observeSelectedLayoutId(): Observable<String> = observeState { it.selectedLayoutId() }

fun PostcardFlowViewModel.observeSelectedFormat(): Observable<PostcardFormat> =
    observeState { it.postcardFront.selectedFormat }

fun PostcardFlowViewModel.observeSelectedImages(): Observable<SelectedImageSet> =
    observeState { it.postcardFront.selectedImages }

fun PostcardFlowViewModel.observeCustomFrame(): Observable<CustomFrame> = observeState { it.postcardFront.customFrame }

/** The layout of the given id in the front state; emits nothing while the state has no such layout. */
fun PostcardFlowViewModel.observeLayoutForId(layoutId: String): Observable<PostcardLayout> =
    state.filter { it.postcardFront.layouts.containsKey(layoutId) }
        .map { it.postcardFront.layouts.getValue(layoutId) }
        .distinctUntilChanged()

fun PostcardFlowViewModel.observeSelectedFrameUri(): Observable<Optional<String>> =
    observeState { state ->
        @Suppress("UNCHECKED_CAST")
        state.postcardFront.selectedFrameUri?.let { Optional.Present(it) } ?: Optional.Empty.INSTANCE as Optional<String>
    }
