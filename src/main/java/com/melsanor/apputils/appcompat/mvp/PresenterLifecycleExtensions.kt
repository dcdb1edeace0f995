@file:JvmName("PresenterLifecycleExtensions")

package com.melsanor.apputils.appcompat.mvp

import androidx.fragment.app.Fragment
import app.state.MvpPresenter
import app.state.PresenterView

// Kotlin extension form of the Java static PresenterLifecycleManager.manageLifecycleOf, as Kotlin
// callers use it.
fun <V : PresenterView, P : MvpPresenter<in V>> Fragment.manageLifecycleOf(presenter: P, presenterView: V) =
    PresenterLifecycleManager.manageLifecycleOf(this, presenter, presenterView)
