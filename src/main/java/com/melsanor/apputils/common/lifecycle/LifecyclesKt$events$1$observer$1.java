/*
 * Turns each lifecycle callback into the matching Lifecycle.Event and offers it to a channel,
 * dropping any event the channel refuses. Destroy is the last callback and closes the channel. The
 * channel field must be assigned before the observer receives callbacks, because each emit passes
 * it straight to tryOffer.
 */
package com.melsanor.apputils.common.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.melsanor.apputils.common.coroutines.ChannelsKt;

import kotlinx.coroutines.channels.SendChannel;

public final class LifecyclesKt$events$1$observer$1 implements DefaultLifecycleObserver {
    private boolean emitEnabled = true;
    SendChannel channel;

    private final void emitEvent(Lifecycle.Event event) {
        if (this.emitEnabled) {
            ChannelsKt.tryOffer(this.channel, event);
        }

    }

    @Override
    public void onResume(LifecycleOwner owner) {
        this.emitEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The destroy event is offered before closing, since tryOffer rejects anything once the
        // channel is closed for send.
        this.emitEvent(Lifecycle.Event.ON_DESTROY);
        this.channel.close(null);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        this.emitEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        this.emitEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        this.emitEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        this.emitEvent(Lifecycle.Event.ON_STOP);
    }
}
