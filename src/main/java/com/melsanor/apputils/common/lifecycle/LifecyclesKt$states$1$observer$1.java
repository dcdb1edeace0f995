/*
 * Maps each lifecycle callback to the state the owner is in afterward and offers that state to a
 * channel, closing the channel after DESTROYED. A callback that leaves a state reports the state
 * below it, so pause reports STARTED and stop reports CREATED.
 */
package com.melsanor.apputils.common.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.melsanor.apputils.common.coroutines.ChannelsKt;

import kotlinx.coroutines.channels.SendChannel;

public final class LifecyclesKt$states$1$observer$1 implements DefaultLifecycleObserver {
    private boolean emitEnabled = true;
    SendChannel channel;

    private final void emitState(Lifecycle.State state) {
        if (this.emitEnabled) {
            ChannelsKt.tryOffer(this.channel, state);
        }

    }

    @Override
    public void onResume(LifecycleOwner owner) {
        this.emitState(Lifecycle.State.RESUMED);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        this.emitState(Lifecycle.State.DESTROYED);
        // Closing comes after the offer, since tryOffer drops anything once the channel is closed
        // for send.
        this.channel.close(null);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        this.emitState(Lifecycle.State.CREATED);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // After a pause the owner is still started but no longer resumed.
        this.emitState(Lifecycle.State.STARTED);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        this.emitState(Lifecycle.State.STARTED);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        this.emitState(Lifecycle.State.CREATED);
    }
}
