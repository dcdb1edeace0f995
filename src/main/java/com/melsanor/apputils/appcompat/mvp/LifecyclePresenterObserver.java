/*
 * Binds one presenter to a lifecycle owner and keeps its state in a SavedStateRegistry under one
 * key. On create the presenter gets its view, and a provider is registered that wraps
 * presenter.saveState() in a one-entry Bundle. Any state stored under the key is then read back
 * and handed to restoreState. Start and stop follow the lifecycle, and on destroy the presenter is
 * detached and the provider removed.
 */
package com.melsanor.apputils.appcompat.mvp;

import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import app.state.MvpPresenter;
import app.state.PresenterView;

public final class LifecyclePresenterObserver<V extends PresenterView, P extends MvpPresenter<? super V>>
        implements DefaultLifecycleObserver {
    private final P presenter;
    private final V view;
    private final SavedStateRegistry savedStateRegistry;
    private final String savedStateKey;

    public LifecyclePresenterObserver(P presenter, V view, SavedStateRegistry savedStateRegistry,
            String savedStateKey) {
        this.presenter = presenter;
        this.view = view;
        this.savedStateRegistry = savedStateRegistry;
        this.savedStateKey = savedStateKey;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        presenter.attach(view);
        // The registry rejects a second provider for a key that is already registered, so
        // onDestroy must unregister the key before a recreated observer registers it again.
        savedStateRegistry.registerSavedStateProvider(savedStateKey, new SavedStateRegistry.SavedStateProvider() {
            @Override
            public final Bundle saveState() {
                Bundle bundle = new Bundle(1);
                bundle.putParcelable(savedStateKey, presenter.saveState());
                return bundle;
            }
        });
        Bundle restoredState = savedStateRegistry.consumeRestoredStateForKey(savedStateKey);
        // On a first creation nothing is stored under the key, so the presenter receives null.
        presenter.restoreState(restoredState != null ? restoredState.getParcelable(savedStateKey) : null);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        presenter.start();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        presenter.stop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        presenter.detach();
        savedStateRegistry.unregisterSavedStateProvider(savedStateKey);
    }
}
