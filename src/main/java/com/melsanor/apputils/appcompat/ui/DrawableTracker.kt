/*
 * Keeps a set of drawables in step with a host: each added drawable gets the host's callback, the
 * tracker's current visibility and the state returned by stateProvider. Every drawable is stored
 * with a foreground flag, and draw paints only the flagged ones. The state, hotspot, jump-to-state
 * and visibility calls are passed on to every tracked drawable. applyDrawable takes a drawable out
 * of the set and detaches it, and getDrawables exposes the set read-only.
 */
package com.melsanor.apputils.appcompat.ui

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.melsanor.apputils.common.ui.DrawableExtensionsKt.drawIfVisible
import java.util.Collections

/**
 * View independent drawable tracker.
 */
class DrawableTracker(
    private val stateProvider: () -> IntArray,
    private val callback: Drawable.Callback
) :
    DrawableTarget
{

    // Reads view.drawableState on each provider call and uses the view itself as the drawables'
    // callback.
    constructor(view: View) : this(
        { view.drawableState },
        view
    )

    private val drawables = mutableMapOf<Drawable, Boolean>()
    // A live read-only view of the map's keys, so later adds and removals show through it.
    private val drawableSet = Collections.unmodifiableSet(drawables.keys)

    // The last visibility given to setVisible; drawables added later start with this value.
    private var visible = true

    fun <T : Drawable> add(drawable: T, isForeground: Boolean): T {
        drawable.callback = callback
        drawable.setVisible(visible, false)

        // Matches a new drawable to the host's current state, invalidating it only when the state
        // actually changed.
        val stateChanged = drawable.setState(stateProvider())
        if (stateChanged) drawable.invalidateSelf()

        // Adding the same drawable again only overwrites its foreground flag.
        drawables[drawable] = isForeground
        return drawable
    }

    override fun getDrawables(): Set<Drawable> = drawableSet

    // Detaches only when the drawable still carries this tracker's callback, so a drawable since
    // given another callback keeps it; null passes through unchanged.
    override fun <T : Drawable?> applyDrawable(drawable: T): T {
        drawables.remove(drawable as Drawable?)
        if (drawable != null && drawable.callback == callback) {
            drawable.setVisible(false, false)
            drawable.callback = null
        }

        return drawable
    }

    fun draw(canvas: Canvas) {
        // Entries flagged false are never drawn here; they are tracked only for state, hotspot and
        // visibility.
        drawables.forEach { (drawable, isForeground) ->
            if (isForeground) {
                drawIfVisible(drawable, canvas)
            }
        }
    }

    fun setHotspot(x: Float, y: Float) {
        drawables.keys.forEach { DrawableCompat.setHotspot(it, x, y) }
    }

    // Returns true if any drawable changes as a result of this
    fun updateState(): Boolean {
        var changed = false
        drawables.keys.forEach { drawable ->
            if (drawable.isStateful && drawable.setState(stateProvider())) {
                changed = true
                drawable.invalidateSelf()
            }
        }
        return changed
    }

    fun hasDrawables(): Boolean = drawables.isNotEmpty()

    fun jumpToCurrentState() {
        drawables.keys.forEach { it.jumpToCurrentState() }
    }

    fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // When the value is unchanged nothing is forwarded, so restart is ignored and false is
        // returned.
        if (visible == this.visible) return false
        this.visible = visible
        drawables.keys.forEach { it.setVisible(visible, restart) }
        return true
    }

    operator fun contains(who: Drawable): Boolean = who in drawables
}
