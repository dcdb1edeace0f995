/*
 * Flips a postcard between its front and back editing screens as a two-stage 3D turn. It swaps the
 * fragments in a FragmentManager and animates the views they expose. Each direction runs an "out"
 * animation on the side being left, swaps which fragment view is showing, then runs an "in"
 * animation on the side being entered. The two stages share a DecorationTransformationParams from
 * the front fragment and a BacksideTransitionState from the backside overview fragment. The
 * progress bar, title, bottom sheet and tools are animated alongside the card so the chrome
 * follows the flip.
 */
package se.zendeno.postcards.createpostcardflow.transition

import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.melsanor.apputils.appcompat.ui.CompatInterpolator
import com.melsanor.apputils.appcompat.ui.DelegatingInterpolator
import com.melsanor.apputils.appcompat.ui.DelegatingInterpolatorAlt
import androidx.core.view.children
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.setScale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.extensions.awaitAnimation
import se.zendeno.postcards.common.extensions.awaitPreDraw
import se.zendeno.postcards.createpostcardflow.backsideedit.BacksideEditFragment
import se.zendeno.postcards.util.CoroutineFragment
import kotlin.math.roundToInt

/**
 * Public entry point for front-to-back; the type bounds require a fragment that has a coroutine
 * scope and exposes its transitioning views.
 */
fun <T> FragmentManager.startForward(from: T, edit: BacksideEditFragment)
    where T : CoroutineFragment, T : PostcardTransformationProvider {
    runForward(from, edit)
}

/**
 * Public entry point for back-to-front; `to` must not already be added, because runBackward adds
 * it.
 */
fun <T> FragmentManager.startBackward(edit: BacksideEditFragment, to: T)
    where T : CoroutineFragment, T : PostcardTransformationProvider {
    runBackward(edit, to)
}

/**
 * Second stage of back-to-front: the front card turns from edge-on back to flat while its chrome
 * slides and fades in, and the card is returned to its container at the end.
 */
private suspend fun animateInFront(it: DecorationTransformationParams, stateCache: BacksideTransitionState) {
    // A large camera distance keeps the 90-degree perspective turn from looking distorted or
    // clipping.
    it.postcard.cameraDistance = it.postcard.context.resources.dp2px(3840f)

    val decoration = it.bottomSheet
    if (decoration != null) {
        decoration.isEnabled = false
    }

    val root = it.root
    // In the overlay the card can be drawn outside its container's bounds while it rotates;
    // ViewGroupOverlay.add detaches the view from its current parent first.
    if (it.useOverlay) {
        root.overlay.add(it.postcard)
    }

    // The title starts hidden and fades in after 200 ms, so it shows up only once the card is
    // mostly flat.
    val titleView = it.toolbar.findTitleView()
    if (titleView != null) {
        titleView.alpha = 0f
        titleView.animate()
                .alpha(1f)
                .setDuration(200L)
                .setInterpolator(DelegatingInterpolator.INSTANCE)
                .setStartDelay(200L)
    }
    // Runs the second half of the bar, from the midpoint to this side's progress; animateOutBack
    // already ran the first half on the back's bar.
    stateCache.progress.animateProgressBar(it.progress, it.progressBar, false)

    // The bottom sheet starts at the root's height, just below the visible area, and slides up to
    // its laid-out y; it is only re-enabled once that slide ends.
    if (it.bottomSheet != null && it.tools != null) {
        val decorAnim = it.bottomSheet.y
        it.bottomSheet.y = root.height.toFloat()
        it.bottomSheet.animate()
                .y(decorAnim)
                .setDuration(200L)
                .setInterpolator(DelegatingInterpolator.INSTANCE)
                .withEndAction {
                    it.bottomSheet.isEnabled = true
                }

        // Setting y moves tools just under the bottom sheet by changing its translationY, and
        // animating translationY to 0 returns it to its laid-out position.
        it.tools.y = it.bottomSheet.y + it.bottomSheet.height // just off screen
        it.tools
                .animate()
                .translationY(0f)
                .setDuration(200L)
                .setInterpolator(DelegatingInterpolator.INSTANCE)
    } else {
        // Without tools the sheet is not animated, so it is re-enabled at once instead of in an
        // end action.
        decoration?.isEnabled = true
    }

    if (it.premadeCardInfo != null) {
        val greetingPreview = it.premadeCardInfo
        greetingPreview.alpha = 0f
        greetingPreview
                .animate()
                .alpha(1f)
                .setDuration(200L)
                .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)
    }

    // Start edge-on at -90 degrees so the card continues the turn that animateOutBack left at +90;
    // both stages decrease the angle, so the spin keeps one direction.
    if (it.verticalPostcard) {
        it.postcard.rotationX = -90f
        it.postcard.rotation = -45f
    } else {
        it.postcard.rotationY = -90f
    }
    // Elevation is zeroed during the turn and restored afterwards, so no shadow is drawn while the
    // card is edge-on.
    val startElevation = it.postcard.elevation
    it.postcard.elevation = 0f

    it.postcard
            .animate()
            .rotation(0f)
            .rotationY(0f)
            .rotationX(0f)
            .setInterpolator(DelegatingInterpolator.INSTANCE)
            .setDuration(300L)
            .awaitAnimation()
    it.postcard.elevation = startElevation

    // Only after the awaited rotation does the card leave the overlay and return to its container.
    if (it.useOverlay) {
        root.overlay.remove(it.postcard)
        it.postcardContainer.addView(it.postcard)
    }
}

/**
 * First stage of front-to-back: the front card moves and scales toward where the back will sit,
 * then turns edge-on to -90 degrees while its chrome fades and slides away.
 */
private suspend fun animateOutFront(it: DecorationTransformationParams, stateCache: BacksideTransitionState) {
    it.postcard.cameraDistance = it.postcard.context.resources.dp2px(3840f)

    val decoration = it.bottomSheet
    if (decoration != null) {
        decoration.isEnabled = false
    }

    if (it.useOverlay) {
        it.root.overlay.add(it.postcard)
    }

    val titleView = it.toolbar.findTitleView()
    if (titleView != null) {
        titleView
                .animate()
                .alpha(0f)
                .setDuration(200L)
                .setStartDelay(0L)
                .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)
    }

    // First half of the bar, from the front's progress to the midpoint; for example with max 100,
    // front 0.25 and back 0.75, this runs 25 to 50 and animateInBack runs 50 to 75.
    it.progress.animateProgressBar(stateCache.progress, it.progressBar, true)

    if (it.tools != null && it.bottomSheet != null) {
        it.bottomSheet
                .animate()
                .y(it.root.height.toFloat())
                .setDuration(200L)
                .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)
        it.tools.animate()
                .y(it.root.height + it.bottomSheet.height.toFloat())
                .setDuration(200L)
                .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)
    }

    if (it.premadeCardInfo != null) {
        it.premadeCardInfo
                .animate()
                .alpha(0f)
                .setDuration(200L)
                .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)
    }

    // Offset between the two cards' centres, so the front ends over the spot the back will occupy.
    val dx = stateCache.backBounds.exactCenterX() - it.frontBounds.exactCenterX()
    val dy = stateCache.backBounds.exactCenterY() - it.frontBounds.exactCenterY()
    // Scale makes the card's matching dimension equal the back's height; a vertical card uses its
    // width. For example, a 1000 px tall landscape card meeting a 400 px tall back scales to 0.4.
    val scale = stateCache.backBounds.height() / (if (it.verticalPostcard) it.postcard.width else it.postcard.height).toFloat()

    it.postcard.pivotX = it.postcard.width / 2f
    it.postcard.pivotY = it.postcard.height / 2f
    it.postcard.elevation = 0f
    // Started without awaiting; the rotation below is queued on the same animator and runs
    // alongside it over the same 300 ms, and only the rotation is awaited.
    it.postcard
            .animate()
            .translationXBy(dx)
            .translationYBy(dy)
            .setScale(scale)
            .setInterpolator(CompatInterpolator.instance)
            .setDuration(300L)
            .start()

    if (it.verticalPostcard) {
        it.postcard
                .animate()
                .rotationX(-90f)
                .rotation(-45f)
                .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)
                .setDuration(300L)
                .awaitAnimation()
    } else {
        it.postcard
                .animate()
                .rotationY(-90f)
                .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)
                .setDuration(300L)
                .awaitAnimation()
    }
}

/**
 * Second stage of front-to-back: the back card, drawn in the overlay, turns from +90 degrees to
 * flat and is then moved into backsideContainer.
 */
private suspend fun animateInBack(it: DecorationTransformationParams, stateCache: BacksideTransitionState) {
    stateCache.backside.cameraDistance = stateCache.backside.context.resources.dp2px(3840f)

    stateCache.bottomSheet.isEnabled = false
    stateCache.root.overlay.add(stateCache.backside)

    val titleView = stateCache.toolbar.findTitleView()
    if (titleView != null) {
        titleView.alpha = 0f
        titleView.animate()
                .alpha(1f)
                .setDuration(200L)
                .setInterpolator(DelegatingInterpolator.INSTANCE)
                .setStartDelay(200L)
    }
    // Second half of the bar, from the midpoint to the back's progress, on the back's own progress
    // bar.
    it.progress.animateProgressBar(stateCache.progress, stateCache.progressBar, false)

    // Remember the laid-out y before pushing the sheet off the bottom, so it can slide back to it;
    // the 100 ms delay lets the card begin turning first.
    val toTranslation = stateCache.bottomSheet.y

    stateCache.bottomSheet.y = stateCache.root.height.toFloat()
    stateCache.bottomSheet
            .animate()
            .y(toTranslation)
            .setDuration(200L)
            .setInterpolator(DelegatingInterpolator.INSTANCE)
            .setStartDelay(100L)
            .withEndAction {
                stateCache.bottomSheet.isEnabled = true
            }

    val toStartElevation = stateCache.backside.elevation
    stateCache.backside.elevation = 0f

    // +90 is the edge-on angle where animateOutFront left the front at -90, so the front's turn
    // toward -90 carries straight on into the back's turn down to 0.
    if (it.verticalPostcard) {
        stateCache.backside.rotationX = 90f
        stateCache.backside.rotation = -45f
    } else {
        stateCache.backside.rotationY = 90f
    }
    stateCache.backside
            .animate()
            .rotation(0f)
            .rotationY(0f)
            .rotationX(0f)
            .setInterpolator(DelegatingInterpolator.INSTANCE)
            .setDuration(300L)
            .awaitAnimation()

    stateCache.backside.elevation = toStartElevation
    stateCache.root.overlay.remove(stateCache.backside)
    stateCache.backsideContainer.addView(stateCache.backside)
}

/**
 * First stage of back-to-front: the back card moves and scales toward the front card's bounds,
 * then turns edge-on to +90 degrees; it stays in the overlay for animateInFront to take over.
 */
private suspend fun animateOutBack(params: DecorationTransformationParams, stateCache: BacksideTransitionState) {
    stateCache.backside.cameraDistance = stateCache.backside.context.resources.dp2px(3840f)

    stateCache.bottomSheet.isEnabled = false
    stateCache.root.overlay.add(stateCache.backside)

    val titleView = stateCache.toolbar.findTitleView()
    if (titleView != null) {
        titleView
                .animate()
                .alpha(0f)
                .setDuration(200L)
                .setStartDelay(0L)
                .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)
    }
    stateCache.progress.animateProgressBar(params.progress, stateCache.progressBar, true)

    stateCache.bottomSheet
            .animate()
            .y(stateCache.root.height.toFloat())
            .setDuration(200L)
            .setStartDelay(0L)
            .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)

    val dx = params.frontBounds.exactCenterX() - stateCache.backBounds.exactCenterX()
    val dy = params.frontBounds.exactCenterY() - stateCache.backBounds.exactCenterY()
    // Inverse of the scale in animateOutFront, so the back grows to the front card's size, for
    // example 1000 / 400 = 2.5.
    val scale = (if (params.verticalPostcard) params.postcard.width else params.postcard.height) / stateCache.backBounds.height().toFloat()

    stateCache.backside.elevation = 0f
    stateCache.backside.pivotX = stateCache.backside.width / 2f
    stateCache.backside.pivotY = stateCache.backside.height / 2f

    stateCache.backside
            .animate()
            .translationXBy(dx)
            .translationYBy(dy)
            .setScale(scale)
            .setDuration(300L)
            .setInterpolator(CompatInterpolator.instance)
            .start()

    if (params.verticalPostcard) {
        stateCache.backside.animate()
                .rotationX(90f)
                .rotation(-45f)
                .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)
                .setDuration(300L)
                .awaitAnimation()
    } else {
        stateCache.backside.animate()
                .rotationY(90f)
                .setInterpolator(DelegatingInterpolatorAlt.INSTANCE)
                .setDuration(300L)
                .awaitAnimation()
    }
}

// Animates the progress bar over one half of the way between this value and progressTo:
// the first half when reverse is set, the second half otherwise.
private fun Float.animateProgressBar(progressTo: Float, progressBar: ProgressBar, reverse: Boolean) {
    // Progress values are fractions multiplied by the bar's max and rounded; the midpoint is this
    // + (progressTo - this) / 2.
    val fromInt = progressBar.max * if (reverse) this else (this + (progressTo - this) / 2f)
    val toInt = progressBar.max * if (reverse) (this + (progressTo - this) / 2f) else progressTo
    ObjectAnimator
            .ofInt<ProgressBar>(progressBar, object : Property<ProgressBar, Int>(Int::class.java, "progress") {
                override fun set(`object`: ProgressBar, value: Int) {
                    `object`.progress = value
                }

                override fun get(`object`: ProgressBar): Int {
                    return `object`.progress
                }
            }, fromInt.roundToInt(), toInt.roundToInt())
            .apply {
                duration = 300L
                interpolator = if (reverse) DelegatingInterpolatorAlt.INSTANCE else DelegatingInterpolator.INSTANCE
            }
            .start()
}

/**
 * Returns the first child TextView whose text equals the toolbar title, or null if no child
 * matches.
 */
private fun Toolbar.findTitleView(): View? {
    children.forEach {
        if (it is TextView && it.text == this.title) {
            return it
        }
    }
    return null
}

private fun <T> FragmentManager.runForward(from: T, edit: BacksideEditFragment)
    where T : CoroutineFragment, T : PostcardTransformationProvider {
    timber.log.Timber.d("Running transition from front to back")

    // Progress is shown on the front before the back is added, so the bar is visible when its
    // animation starts.
    from.setProgressVisible(true)

    // commitNow adds the fragment synchronously, so edit.view exists on the next lines.
    beginTransaction().add(
            R.id.fragment_container,
            edit
    ).commitNow()

    // greetingsValidated is held true for the whole transition and reset to false after the back
    // is shown.
    edit.findBacksideOverviewFragment()?.greetingsValidated = true

    // The back's view is laid out but kept transparent until the front has turned away.
    val drawer = edit.view!!
    drawer.alpha = 0f

    val scope = edit.scope

    // The coroutine runs in edit's scope on the main thread, starting at once when already on it.
    scope.launch(Dispatchers.Main.immediate) {
        // Waits for layout, so root height, bounds and view sizes used by the animations are
        // measured.
        drawer.awaitPreDraw()
        val params = from.transitioningViews
        val stateCache = edit.findBacksideOverviewFragment()!!.createBacksideViewState()

        // The order matters: the front must finish turning edge-on before it is hidden and the
        // back is revealed.
        animateOutFront(params, stateCache)

        from.view?.alpha = 0f
        drawer.alpha = 1f

        animateInBack(params, stateCache)

        // The front is removed with an asynchronous commit only after the back has finished
        // turning in.
        beginTransaction()
                .remove(from)
                .commit()
        edit.findBacksideOverviewFragment()?.greetingsValidated = false
    }
}

private fun <T> FragmentManager.runBackward(edit: BacksideEditFragment, to: T)
    where T : CoroutineFragment, T : PostcardTransformationProvider {
    timber.log.Timber.d("Running transition from back to front")

    // The overview fragment is looked up before `to` is added and again inside the coroutine,
    // where it must exist.
    val fragment = edit.findBacksideOverviewFragment()
    fragment?.greetingsValidated = true

    beginTransaction().add(
            R.id.fragment_container,
            to
    ).commitNow()

    to.setProgressVisible(true)

    // The front is hidden with visibility rather than alpha, which the forward path uses for the
    // back.
    val children = to.view!!
    children.visibility = View.INVISIBLE

    val scope = to.scope

    scope.launch(Dispatchers.Main.immediate) {
        children.awaitPreDraw()

        val params = to.transitioningViews
        val drawer = edit.findBacksideOverviewFragment()!!.createBacksideViewState()

        // Same sequence as runForward in reverse: turn the back away, swap visibility, turn the
        // front in.
        animateOutBack(params, drawer)

        edit.view?.visibility = View.INVISIBLE
        children.visibility = View.VISIBLE

        animateInFront(params, drawer)

        beginTransaction()
                .remove(edit)
                .commit()

        // The front's progress is hidden again once the transition is complete, unlike the forward
        // path, which leaves it to the back fragment.
        to.setProgressVisible(false)
    }
}
