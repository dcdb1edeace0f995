/*
 * Maps a user-made front state to the focused image index for one layout. FrontPresenter uses it
 * through switchMap on the holder's state.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract

import app.support.Optional
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import se.zendeno.postcards.createpostcardflow.FrontCreationState
import se.zendeno.postcards.createpostcardflow.selectedLayoutId

internal class LayoutIdStateMapper(private val layoutId: String) :
    Function<FrontCreationState.UserMade, ObservableSource<out Optional<Int>>> {

    override fun apply(state: FrontCreationState.UserMade): ObservableSource<out Optional<Int>> {
        val index = if (state.selectedLayoutId() == layoutId) {
            // Negative indices mean nothing is focused, so they become Empty. For example,
            // focusedImageIndex 2 gives Present(2) and -1 gives Empty.
            state.focusedImageIndex.takeIf { it >= 0 }?.let { Optional.Present(it) } ?: Optional.Empty.INSTANCE as Optional<Int>
        } else {
            Optional.Empty.INSTANCE as Optional<Int>
        }

        return Observable.just(index)
    }
}
