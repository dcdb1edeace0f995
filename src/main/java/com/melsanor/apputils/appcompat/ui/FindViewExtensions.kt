/*
 * Kotlin-facing wrappers that call Java statics with the receiver first and fill the omitted
 * optional arguments with their defaults. The casts only retype the returned ViewProperty to the
 * caller's view type and are not checked at runtime.
 */
@file:JvmName("FindViewExtensions")

package com.melsanor.apputils.appcompat.ui

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

// Kotlin extension forms of the Java statics in FragmentExtKt and ToolbarExtKt, as Kotlin callers use them.

@Suppress("UNCHECKED_CAST")
fun <T : View> Fragment.findView(id: Int): ViewProperty<T> =
    FragmentExtKt.`findView$default`(this, id, null, null, 6, null) as ViewProperty<T>

@Suppress("UNCHECKED_CAST")
fun <T : View> View.findView(id: Int): ViewProperty<T> =
    FindViewKt.`findView$default`(this, id, null, 2, null) as ViewProperty<T>

fun Toolbar.handleUpAsBack() = ToolbarExtKt.handleUpAsBack(this)

fun Toolbar.setupMenu(menuId: Int, callback: (MenuItem) -> Boolean) = ToolbarExtKt.setupMenu(this, menuId, callback)

/**
 * Calls ActivitiesCompat and passes explicit nulls for its two optional arguments.
 */
fun <T : View> androidx.fragment.app.FragmentActivity.findView(id: Int): ViewProperty<T> =
    ActivitiesCompat.findView<T>(this, id, null, null)
