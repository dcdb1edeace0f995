/*
 * Wraps the presenter, view and saved-state key in a LifecyclePresenterObserver and adds it to the
 * lifecycle, which then drives attach, start, stop, detach and state saving.
 */
package com.melsanor.apputils.appcompat.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

import app.state.MvpPresenter;
import app.state.PresenterView;

public final class PresenterBinding {
    public static final <V extends PresenterView, P extends MvpPresenter<? super V>> void bindToLifecycle(
            P presenter, V view, Lifecycle lifecycle, SavedStateRegistry savedStateRegistry, String savedStateKey) {
        lifecycle.addObserver(
                new LifecyclePresenterObserver<>(presenter, view, savedStateRegistry, savedStateKey));
    }
}
