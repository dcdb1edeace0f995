/*
 * Headless fragment that keeps presenter state in its own saved-instance Bundle.
 * PresenterLifecycleManager fills the observers map, one entry per saved-state key, and adds each
 * observer to the host lifecycle. On save the fragment writes the observer count and each
 * presenter's parcelable under its key. On the first onActivityCreated it checks the count and
 * hands each presenter its stored state, or null on a first creation. Registration must therefore
 * happen before onActivityCreated.
 */
package com.melsanor.apputils.appcompat.mvp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.state.MvpPresenter;
import app.state.PresenterView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PresenterLifecycleFragment<V extends PresenterView, P extends MvpPresenter<? super V>>
        extends Fragment {
    /**
     * Keyed by saved-state key, with insertion order fixing the order in which presenters are
     * saved and restored.
     */
    public final Map<String, LifecyclePresenterObserver<V, P>> observers = new LinkedHashMap<>(1);
    /**
     * Restoration runs once per fragment instance, and later onActivityCreated calls return early.
     */
    private boolean stateRestored;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (stateRestored) {
            return;
        }

        if (savedInstanceState == null) {
            if (observers.isEmpty()) {
                throw new IllegalStateException("manageLifecycleOf was not called");
            }
        } else if (observers.size() != savedInstanceState.getInt(KEY_OBSERVER_COUNT)) {
            throw new IllegalStateException(
                    "manageLifecycleOf was not called the same number of times between creations.");
        }

        for (LifecyclePresenterObserver<V, P> observer : observers.values()) {
            observer.restoreState(savedInstanceState);
        }

        stateRestored = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_OBSERVER_COUNT, observers.size());
        for (LifecyclePresenterObserver<V, P> observer : observers.values()) {
            observer.saveState(outState);
        }
    }

    public static final class LifecyclePresenterObserver<V extends PresenterView, P extends MvpPresenter<? super V>>
            implements DefaultLifecycleObserver {
        private final P presenter;
        private final V view;
        private final String savedStateKey;

        public LifecyclePresenterObserver(P presenter, V view, String savedStateKey) {
            this.presenter = presenter;
            this.view = view;
            this.savedStateKey = savedStateKey;
        }

        public final P getPresenter() {
            return presenter;
        }

        public final void saveState(Bundle outState) {
            // All observers and the count share the fragment's one Bundle, so their keys must
            // differ.
            outState.putParcelable(savedStateKey, presenter.saveState());
        }

        public final void restoreState(Bundle savedInstanceState) {
            presenter.restoreState(savedInstanceState != null ? savedInstanceState.getParcelable(savedStateKey) : null);
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
            presenter.attach(view);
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
        }
    }

    private static final String KEY_OBSERVER_COUNT =
            "com.melsanor.apputils.PresenterLifecycleFragment:observerCount";
}
