/*
 * Positions a CoordinatorLayout child that also listens for a boolean value, driven by scrolling
 * of a RecyclerView or NestedScrollView dependency. On each scroll or layout it measures where the
 * lowest content child ends on screen and compares that with the parent's bottom, less the child's
 * height and bottom margin. When the result flips, a cached ChangeBounds transition is started and
 * the layout params switch between full width with no margins (visible) and full width with
 * margins (not visible). The child hears false at once and the current value again when the
 * transition ends.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ListView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import se.brarafen.riktigavykort.R
import com.melsanor.apputils.common.concurrent.MainThread
import com.melsanor.apputils.common.ui.ResourcesKt.dp2pxOffset
import com.melsanor.apputils.common.ui.requestLayoutOrPost

/**
 * A behavior that docks its view full width at the bottom of the parent while the
 * scrollable dependency is shown down to its end, and floats it with margins otherwise.
 */
class FloatingSnackButtonBehavior<V> :
    CoordinatorLayout.Behavior<V> where V : View, V : BooleanListener
{

    // Fails construction early, because ScrollListener extends a RecyclerView class.
    init {
        try {
            Class.forName("androidx.recyclerview.widget.RecyclerView")
        } catch (e: ClassNotFoundException) {
            throw ClassNotFoundException("RecyclerView must be on the runtime classpath to use this behavior")
        }
    }

    constructor()

    // Until this is set, onAttachedToLayoutParams stores the params but does not apply them.
    private var initialized = false

    // The new view is told the current flag only when a different view is stored.
    var view: V? = null
        private set(value) {
            if (field != value) {
                field = value
                value?.onValueChanged(visible)
            }
        }

    private var layoutParams: CoordinatorLayout.LayoutParams? = null
    private var transition: Transition? = null
    private val scrollListener = ScrollListener()
    // Shared scratch buffer for getLocationOnScreen; each reading is used right after the call
    // that fills it.
    private val location = IntArray(2)

    var visible = true
        private set

    private var bottomMargin = 0
    private var startMargin = 0
    private var endMargin = 0
    // Pixels the gap may reach and still count as visible.
    private var threshold = 0

    constructor(context: Context, attrs: AttributeSet) : this() {
        // Defaults come first, so attributes absent from XML fall back to the 16dp values.
        initDimensions(context)

        val array = context.obtainStyledAttributes(attrs, R.styleable.FloatingSnackButtonBehavior, 0, 0)

        setBottomMargin(array.getDimensionPixelOffset(R.styleable.FloatingSnackButtonBehavior_fsbb_bottomMargin, bottomMargin))
        setStartMargin(array.getDimensionPixelOffset(R.styleable.FloatingSnackButtonBehavior_fsbb_startMargin, startMargin))
        setEndMargin(array.getDimensionPixelOffset(R.styleable.FloatingSnackButtonBehavior_fsbb_endMargin, startMargin))
        threshold = array.getDimensionPixelOffset(R.styleable.FloatingSnackButtonBehavior_fsbb_threshold, threshold)
        // Duration in milliseconds, defaulting to the transition's current duration (100 ms as
        // built); this first call also creates and caches the transition.
        getTransition().setDuration(array.getInt(R.styleable.FloatingSnackButtonBehavior_fsbb_transitionDuration, getTransition().duration.toInt()).toLong())

        array.recycle()
    }

    private inner class ScrollListener :
        RecyclerView.OnScrollListener(),
        NestedScrollView.OnScrollChangeListener
    {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Relies on layoutDependsOn having stored the view and on the scrolled view being a
            // direct child of the CoordinatorLayout; otherwise the !! or the cast throws.
            onDependentViewChanged(
                recyclerView.parent as CoordinatorLayout,
                view!!,
                recyclerView
            )
        }

        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            onDependentViewChanged(
                v.parent as CoordinatorLayout,
                view!!,
                v
            )
        }
    }

    // Built once and cached through also; scrolling containers are excluded so only other views'
    // bounds changes are animated.
    private fun getTransition(): Transition = transition ?: ChangeBounds()
        .setDuration(100L)
        .excludeTarget(RecyclerView::class.java, true)
        .excludeTarget(ListView::class.java, true)
        .excludeTarget(NestedScrollView::class.java, true)
        .addListener(object : TransitionListenerAdapter() {
            // Runs at the end of every transition and reports whatever the flag is at that moment.
            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)
                view?.onValueChanged(visible)
            }
        })
        .also { transition = it }

    /**
     * Gets the y-coordinate on screen of the bottom edge of [view].
     */
    private fun bottomOnScreen(view: View): Int {
        view.getLocationOnScreen(location)
        // location[1] is the top on screen; for example, top 300 plus height 100 gives 400.
        return location[1] + view.height
    }

    private fun initDimensions(context: Context) {
        // layoutDependsOn calls this repeatedly, so the resource defaults are read only once.
        if (initialized) return

        val resources = context.resources

        setBottomMargin(dp2pxOffset(resources, 16f))
        setStartMargin(dp2pxOffset(resources, 16f))
        setEndMargin(dp2pxOffset(resources, 16f))
        threshold = dp2pxOffset(resources, 16f)

        initialized = true

        // Params attached before initialization are applied now.
        layoutParams?.let { applyLayoutParams(it) }
    }

    fun setBottomMargin(bottomMargin: Int) {
        this.bottomMargin = bottomMargin
        view?.requestLayoutOrPost()
    }

    private fun setStartMargin(startMargin: Int) {
        this.startMargin = startMargin
        view?.requestLayoutOrPost()
    }

    fun setEndMargin(endMargin: Int) {
        this.endMargin = endMargin
        view?.requestLayoutOrPost()
    }

    /**
     * Updates [layoutParams] for the current [visible] state and requests a new layout of [view].
     */
    private fun applyLayoutParams(layoutParams: CoordinatorLayout.LayoutParams) {
        // Gravity and width never change; only the margins differ between the two states.
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = MATCH_PARENT
        if (visible) {
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            layoutParams.bottomMargin = 0
        } else {
            layoutParams.marginStart = startMargin
            layoutParams.marginEnd = endMargin
            layoutParams.bottomMargin = bottomMargin
        }
        // Maps the start and end margins to left and right for the current layout direction.
        layoutParams.resolveLayoutDirection(layoutParams.layoutDirection)

        view?.requestLayoutOrPost()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        initDimensions(parent.context)

        if (view != child) view = child

        when (dependency) {
            is RecyclerView -> {
                // Removing first keeps repeated layoutDependsOn calls from registering the
                // listener twice.
                dependency.removeOnScrollListener(scrollListener)
                dependency.addOnScrollListener(scrollListener)
                return true
            }

            is NestedScrollView -> {
                // NestedScrollView holds a single listener, so this replaces any earlier one.
                dependency.setOnScrollChangeListener(scrollListener)
                return true
            }
        }

        return false
    }

    override fun onAttachedToLayoutParams(params: CoordinatorLayout.LayoutParams) {
        super.onAttachedToLayoutParams(params)

        layoutParams = params
        // Before initialization the params are kept and applied by initDimensions.
        if (initialized) applyLayoutParams(params)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // Rather than changing layout params during the child's layout pass, the check is re-run
        // later on the main thread and false is returned.
        if (child.isInLayout) {
            MainThread.runOnMainThread {
                onDependentViewChanged(parent, child, dependency)
            }
            return false
        }

        parent.getLocationOnScreen(location)
        val parentBottom = bottomOnScreen(parent)
        // Defaults to the parent's top when no content is found. The test then becomes parent
        // height minus child height minus bottomMargin <= threshold, which is usually false.
        var dependencyBottom = parentBottom - parent.height

        when (dependency) {
            is RecyclerView -> {
                // Only attached children count, so the lowest laid-out item decides.
                var lowestChild: View? = null
                val childCount = dependency.childCount
                for (i in 0 until childCount) {
                    val itChild = dependency.getChildAt(i)
                    if (lowestChild == null || itChild.bottom > lowestChild.bottom) lowestChild = itChild
                }
                if (lowestChild != null) dependencyBottom = bottomOnScreen(lowestChild)
            }

            is NestedScrollView -> {
                // Uses the first child; if it is a non-empty ViewGroup, the lowest of its children
                // is measured instead.
                if (dependency.childCount != 0) {
                    val singleChild = dependency.getChildAt(0)
                    val nestedScrollContent = if (singleChild is ViewGroup && singleChild.childCount != 0) {
                        var lowestChild = singleChild.getChildAt(0)
                        val nestedScrollContentChildCount = singleChild.childCount
                        for (i in 1 until nestedScrollContentChildCount) {
                            val itChild = singleChild.getChildAt(i)
                            if (itChild.bottom > lowestChild.bottom) lowestChild = itChild
                        }
                        lowestChild
                    } else singleChild

                    dependencyBottom = bottomOnScreen(nestedScrollContent)
                }
            }
        }

        // Example: parentBottom 2000, child height 150, bottomMargin 48, content bottom 1760 gives
        // 42, which is at most a threshold of 48, so the view docks; content ending at 1700 gives
        // 102, so it floats.
        val visible = parentBottom - child.height - bottomMargin - dependencyBottom <= threshold

        if (this.visible == visible) return false
        this.visible = visible

        // Started before the params change, so ChangeBounds animates the next layout.
        TransitionManager.beginDelayedTransition(parent, getTransition())

        val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
        if (!this.visible) {
            // Tell the view right away; the other case is reported when the transition ends
            child.onValueChanged(false)
        }
        applyLayoutParams(layoutParams)

        // Always false, because the params are changed and layout is requested here directly.
        return false
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: V, dependency: View) {
        super.onDependentViewRemoved(parent, child, dependency)

        if (dependency is RecyclerView) dependency.removeOnScrollListener(scrollListener)
        // The cast selects the listener overload so that null clears it.
        if (dependency is NestedScrollView) dependency.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }

    override fun onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams()

        // Once cleared, initDimensions has no params to re-apply.
        layoutParams = null
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // Re-evaluates each dependency on every layout; returning false leaves the child's
        // placement to CoordinatorLayout.
        parent.getDependencies(child).forEach { dependency ->
            onDependentViewChanged(
                parent,
                child,
                dependency
            )
        }

        return false
    }
}
