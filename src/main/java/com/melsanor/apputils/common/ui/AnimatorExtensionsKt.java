package com.melsanor.apputils.common.ui;

import android.animation.Animator;

/**
 * Kotlin utility/convenience extension functions for Android animators.
 */
public final class AnimatorExtensionsKt {
    /**
     * Cancels the animator if it has been started.
     */
    public static final void cancelIfStarted(Animator $this$cancelIfStarted) {
        if ($this$cancelIfStarted.isStarted()) {
            $this$cancelIfStarted.cancel();
        }

    }

    /**
     * Ends (jumps to the final value) the animator if it has been started.
     */
    public static final void endIfStarted(Animator $this$endIfStarted) {
        if ($this$endIfStarted.isStarted()) {
            $this$endIfStarted.end();
        }

    }
}
