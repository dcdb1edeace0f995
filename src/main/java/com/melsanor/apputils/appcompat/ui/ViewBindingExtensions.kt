@file:JvmName("ViewBindingExtensions")

package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

// Kotlin extension form of the Java static ViewBindingKt.viewBinding (viewId -1: the fragment's root view), as Kotlin
// callers use it.
fun <VB> Fragment.viewBinding(binder: (View) -> VB, viewId: Int = -1): ReadOnlyProperty<Any, VB> =
    ViewBindingKt.viewBinding(this, binder, viewId)
