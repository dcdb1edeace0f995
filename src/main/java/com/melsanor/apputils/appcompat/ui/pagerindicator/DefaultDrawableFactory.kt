/*
 * A stateless singleton that ignores position and returns a new DotDrawable on every call, never a
 * shared one.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

/**
 * The factory a [BasePagerIndicator] uses unless another is set: a [DotDrawable] for every item.
 */
object DefaultDrawableFactory : PagerIndicatorDrawableFactory {
    override fun createDrawable(position: Int): IndicatorDrawable = DotDrawable()
}
