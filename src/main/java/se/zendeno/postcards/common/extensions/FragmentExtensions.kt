package se.zendeno.postcards.common.extensions

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * Adds a back-press callback to the fragment's activity, bound to [lifecycleOwner] (see
 * [FragmentExtensionKt]).
 */
fun Fragment.addBackPressedCallback(
    enabled: Boolean = true,
    lifecycleOwner: LifecycleOwner = this,
    onHandleBackPressed: () -> Unit
): OnBackPressedCallback = FragmentExtensionKt.addBackPressedCallback(this, enabled, lifecycleOwner, onHandleBackPressed)
