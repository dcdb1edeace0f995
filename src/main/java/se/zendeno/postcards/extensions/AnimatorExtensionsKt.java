/*
 * Suspends a coroutine until a ViewPropertyAnimator should have finished, going by timing rather
 * than by the animator's own listeners. It starts the animation, then posts a Choreographer frame
 * callback delayed by the duration plus the start delay, and that callback resumes the coroutine
 * with Unit. If the coroutine is cancelled first, a cancellation handler removes the pending
 * callback so a cancelled continuation is not resumed.
 */
package se.zendeno.postcards.extensions;

import android.view.Choreographer;
import android.view.ViewPropertyAnimator;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class AnimatorExtensionsKt {
    /**
     * Choreographer.getInstance is per-thread and needs a thread with a Looper, so call this from
     * such a thread, usually the main one. Example: a 300 ms duration with a 100 ms start delay
     * posts the callback 400 ms later.
     */
    public static final Object awaitAnimation(ViewPropertyAnimator awaitAnimation, Continuation<? super Unit> continuation) {
        awaitAnimation.start();
        // Wraps the intercepted caller continuation so the frame callback can resume it and
        // cancellation can be observed; initCancellability ties it to the caller's job before the
        // handler below is registered.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        final CancellableContinuation cancellableContinuation = cancellable;
        cancellable.initCancellability();
        // Resumes the coroutine once the animation's start delay and duration have passed.
        final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public final void doFrame(long frameTimeNanos) {
                Continuation resumed = cancellableContinuation;
                Unit unit = Unit.INSTANCE;
                Result.Companion companion = Result.Companion;
                resumed.resumeWith(unit);
            }
        };
        final Choreographer choreographer = Choreographer.getInstance();
        choreographer.postFrameCallbackDelayed(frameCallback, awaitAnimation.getDuration() + awaitAnimation.getStartDelay());
        // Drops the pending frame callback when the coroutine is cancelled.
        final class RemoveFrameCallback extends Lambda implements Function1 {
            public final void onCancelled(Throwable cause) {
                choreographer.removeFrameCallback(frameCallback);
            }

            RemoveFrameCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onCancelled((Throwable) o);
                return Unit.INSTANCE;
            }
        }
        cancellable.invokeOnCancellation(new RemoveFrameCallback());
        // While the callback is still pending, getResult returns COROUTINE_SUSPENDED, which tells
        // the caller to suspend; if cancellation already happened, it throws instead.
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
