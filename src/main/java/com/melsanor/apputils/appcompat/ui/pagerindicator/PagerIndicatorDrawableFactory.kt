/*
 * Takes the item's position, so a factory can return different drawables for different items.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

/**
 * Creates the drawable for each indicator item of a [BasePagerIndicator].
 */
interface PagerIndicatorDrawableFactory {
    fun createDrawable(position: Int): IndicatorDrawable
}
