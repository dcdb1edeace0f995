/*
 * Ties a presenter to a fragment's or an activity's lifecycle through one headless
 * PresenterLifecycleFragment per FragmentManager, found or created by tag. Each call builds an
 * observer, records it in that fragment's map under the saved-state key and adds it to the host
 * lifecycle. The presenter then follows the host while its state is saved with the headless
 * fragment.
 */
package com.melsanor.apputils.appcompat.mvp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import app.state.MvpPresenter;
import app.state.PresenterView;

public final class PresenterLifecycleManager {
    private static final String PRESENTER_LIFECYCLE_FRAGMENT_TAG =
            "com.melsanor.apputils:PresenterLifecycleFragment";

    public static final <V extends PresenterView, P extends MvpPresenter<? super V>> void manageLifecycleOf(
            Fragment fragment, P presenter, V presenterView) {
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        // Uses the child manager, so the headless fragment lives inside this fragment and is
        // restored with it.
        addPresenterFragment(fragmentManager, fragment, presenter, presenterView,
                "com.melsanor.apputils.PRESENTER_STATE");
    }

    public static final <V extends PresenterView, P extends MvpPresenter<? super V>> void manageLifecycleOf(
            FragmentActivity activity, P presenter, V presenterView) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Both overloads pass the same fixed key, so a second call for the same host finds the key
        // taken and throws.
        addPresenterFragment(fragmentManager, activity, presenter, presenterView,
                "com.melsanor.apputils.PRESENTER_STATE");
    }

    @SuppressWarnings("unchecked")
    private static final <V extends PresenterView, P extends MvpPresenter<? super V>> void addPresenterFragment(
            FragmentManager fragmentManager, LifecycleOwner lifecycleOwner, P presenter, V presenterView,
            String savedStateKey) {
        PresenterLifecycleFragment<V, P> lifecycleFragment =
                (PresenterLifecycleFragment<V, P>) fragmentManager.findFragmentByTag(PRESENTER_LIFECYCLE_FRAGMENT_TAG);
        if (lifecycleFragment == null) {
            lifecycleFragment = new PresenterLifecycleFragment<>();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(lifecycleFragment, PRESENTER_LIFECYCLE_FRAGMENT_TAG);
            // commitNow adds the fragment synchronously, so a later call on the same manager finds
            // it by tag instead of adding another.
            transaction.commitNow();
        }

        if (lifecycleFragment.observers.containsKey(savedStateKey)) {
            PresenterLifecycleFragment.LifecyclePresenterObserver<V, P> existingObserver =
                    lifecycleFragment.observers.get(savedStateKey);
            // An identity comparison picks the message: the same presenter instance means a
            // repeated registration, and anything else means a key clash.
            String message = (existingObserver != null ? existingObserver.getPresenter() : null) == presenter
                    ? "The same presenter cannot be added twice"
                    : "There is already a presenter with the saved state key '" + savedStateKey
                            + "'. Please specify another saved state key.";
            throw new IllegalStateException(message);
        }

        PresenterLifecycleFragment.LifecyclePresenterObserver<V, P> observer =
                new PresenterLifecycleFragment.LifecyclePresenterObserver<>(presenter, presenterView, savedStateKey);
        lifecycleFragment.observers.put(savedStateKey, observer);
        // Adding to a lifecycle already at CREATED or later replays the missed events, so attach
        // still runs when this is called after the host's onCreate.
        lifecycleOwner.getLifecycle().addObserver(observer);
    }
}
