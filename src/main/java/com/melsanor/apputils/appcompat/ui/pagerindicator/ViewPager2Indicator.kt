package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2

/**
 * View for showing a PagerIndicator for a ViewPager2.
 * Showing a PagerIndicator view for a ViewPager2 view requires a tiny bit of extra work on top
 * of the PagerIndicatorView, this class provides it for you.
 * Make sure to call [setViewPager] when the ViewPager is created.
 */
class ViewPager2Indicator(context: Context, attrs: AttributeSet) : BasePagerIndicator2(context, attrs) {
    private val pageListener = PageScrollListener()
    private var pager: ViewPager2? = null

    /**
     * Drawables are rebuilt only when their count no longer matches itemCount, so adapter size
     * changes are picked up lazily at the next draw.
     */
    override fun onDraw(canvas: Canvas) {
        // The number of elements from the adapter is dynamic, refresh to make sure the data is up
        // to date.
        if (drawables.size != itemCount) rebuildDrawables()

        super.onDraw(canvas)
    }

    /**
     * @param pager set viewpager instance, pass null when your viewpager will be destroyed,
     * that is a pager itself as a property in your fragment which will be re-created on
     * configuration change for eg
     */
    fun setViewPager(pager: ViewPager2?) {
        // Re-setting the same pager returns early, which avoids registering pageListener a second
        // time.
        if (this.pager === pager) return
        // The old pager is unregistered first so it stops moving the indicator once it is replaced
        // or cleared.
        this.pager?.unregisterOnPageChangeCallback(pageListener)
        this.pager = pager

        if (pager != null) {
            // The position is set from currentItem because no scroll callback fires until the user
            // moves the pager.
            setCurrentPosition(pager.currentItem.toFloat())
            pager.registerOnPageChangeCallback(pageListener)
        } else {
            setCurrentPosition(0f)
        }
        rebuildDrawables()
    }

    val viewPager: ViewPager2? get() = pager

    override fun getAdapterCount(): Int =
        pager?.adapter?.itemCount ?: 0


    private inner class PageScrollListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // The position is fractional, e.g. page 2 scrolled 30% toward page 3 gives 2.3f.
            setCurrentPosition(position + positionOffset)
        }
    }
}
