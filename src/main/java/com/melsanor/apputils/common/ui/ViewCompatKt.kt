/*
 * Kotlin extensions on View for per-side padding, uniform scale, soft keyboard control, detaching
 * from the parent, and requesting layout safely during a layout pass. JvmName fixes the class name
 * that Java callers use.
 */
@file:JvmName("ViewCompatKt")

package com.melsanor.apputils.common.ui

import android.content.Context
import android.os.Build
import android.util.FloatProperty
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.melsanor.apputils.common.concurrent.MainThread
import com.melsanor.apputils.common.concurrent.MainThreadChecksKt.assertMainThread

/**
 * Shared single instances ordering views ascending by x, y and z.
 */
private val xComparator = ViewXComparator.instance

private val yComparator = ViewYComparator.instance

private val zComparator = ViewZComparator.instance

/**
 * The top, bottom, start and end setters go through setPaddingRelative and keep the start/end
 * values. The left and right setters use absolute padding instead.
 */
var View.paddingBottomCompat: Int
    get() = paddingBottom
    set(padding) = setPaddingRelative(paddingStart, paddingTop, paddingEnd, padding)

/**
 * Reads the mean of both axes, so scaleX 1.0 and scaleY 2.0 read as 1.5; setting the value makes
 * both axes equal.
 */
var View.scale: Float
    get() = (scaleX + scaleY) / 2f
    set(scale) {
        scaleX = scale
        scaleY = scale
    }

/**
 * Convenience function for hiding a visible soft input method.
 */
fun View.hideSoftInputMethod() = (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)

@Suppress("NOTHING_TO_INLINE")
inline fun View.remove() = (parent as? ViewGroup)?.removeView(this)

fun View.requestLayoutOrPost() {
    // Must be called on the main thread.
    assertMainThread()
    if (isInLayout) {
        // A request made while a layout pass is running is handed to MainThread.runOnMainThread
        // rather than issued inside the ongoing pass.
        MainThread.runOnMainThread(Runnable { requestLayout() })
    } else {
        requestLayout()
    }
}

var View.paddingEndCompat: Int
    get() = paddingEnd
    set(padding) = setPaddingRelative(paddingStart, paddingTop, padding, paddingBottom)

var View.paddingLeftCompat: Int
    get() = paddingLeft
    set(padding) = setPadding(padding, paddingTop, paddingRight, paddingBottom)

var View.paddingRightCompat: Int
    get() = paddingRight
    set(padding) = setPadding(paddingLeft, paddingTop, padding, paddingBottom)

var View.paddingStartCompat: Int
    get() = paddingStart
    set(padding) = setPaddingRelative(padding, paddingTop, paddingEnd, paddingBottom)

var View.paddingTopCompat: Int
    get() = paddingTop
    set(padding) = setPaddingRelative(paddingStart, padding, paddingEnd, paddingBottom)

/**
 * Convenience function for showing a soft input method.
 */
fun View.showSoftInputMethod() = (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)

/**
 * FloatProperty exists only from API 24 and sets a primitive float through setValue. Older
 * versions fall back to a Property with a boxed Float.
 */
private val scaleProperty: Property<View, Float> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    object : FloatProperty<View>("scale") {
        override fun get(obj: View) = obj.scale
        override fun setValue(obj: View, value: Float) {
            obj.scale = value
        }
    }
} else {
    object : Property<View, Float>(Float::class.java, "scale") {
        override fun get(view: View) = view.scale
        override fun set(view: View, value: Float) {
            view.scale = value
        }
    }
}
