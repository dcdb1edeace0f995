package se.zendeno.postcards.common.extensions;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Utility functions for working with being notified of back press
 */
public final class FragmentExtensionKt {
    /**
     * Add a back pressed call back that will be active for the complete lifecycle of a fragment.
     *  This means it will only unregister when the fragment is destroyed.
     * @param enabled indicates whether it is enabled by default
     * @param lifecycleOwner the owner whose lifecycle the callback is bound to
     * @param callback The callback that will be invoked on back pressed.
     * @return initialized {@link androidx.activity.OnBackPressedCallback} that was also attached.
     */
    public static final OnBackPressedCallback addBackPressedCallback(Fragment $this$addBackPressedCallback, boolean enabled, LifecycleOwner lifecycleOwner, Function0<Unit> callback) {
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(enabled) {
            @Override
            public void handleOnBackPressed() { callback.invoke(); }
        };
        addBackPressedCallback($this$addBackPressedCallback, onBackPressedCallback, lifecycleOwner);
        return onBackPressedCallback;
    }

    /**
     * Registers right away once the lifecycle has reached CREATED; before that it waits for
     * onCreate, because requireActivity needs an attached activity.
     */
    public static final void addBackPressedCallback(Fragment $this$addBackPressedCallback, OnBackPressedCallback onBackPressedCallback, LifecycleOwner lifecycleOwner) {
        Lifecycle lifecycle = $this$addBackPressedCallback.getLifecycle();
        // States at or after CREATED compare as at least CREATED.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
            ComponentActivity activity = $this$addBackPressedCallback.requireActivity();
            // The dispatcher drops the callback when the given owner is destroyed.
            activity.getOnBackPressedDispatcher().addCallback(lifecycleOwner, onBackPressedCallback);
        } else {
            $this$addBackPressedCallback.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onCreate(owner);
                    ComponentActivity activity = $this$addBackPressedCallback.requireActivity();
                    activity.getOnBackPressedDispatcher().addCallback(lifecycleOwner, onBackPressedCallback);
                }
            });
        }
    }

    /**
     * Bit 1 defaults enabled to true, and bit 2 makes the fragment itself the lifecycle owner.
     */
    public static /* synthetic */ OnBackPressedCallback addBackPressedCallback$default(Fragment fragment, boolean z, LifecycleOwner lVar, Function0 aVar, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            z = true;
        }
        if ((i2 & 2) != 0) {
            lVar = fragment;
        }
        return addBackPressedCallback(fragment, z, lVar, aVar);
    }
}
