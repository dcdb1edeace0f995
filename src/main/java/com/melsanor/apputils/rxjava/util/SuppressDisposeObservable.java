/*
 * Wraps a source so that each subscriber is fronted by a SuppressDisposeObserver that relays the
 * source's events to it. Both the relaying and the switch to the onDisposed callbacks after
 * disposal are handled by the CallbackObserver base, which receives the callbacks. This class
 * supplies only the four forwarding hooks that the base calls while the subscriber is still live.
 */
package com.melsanor.apputils.rxjava.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * Disposing a subscriber only detaches it: the source keeps running, and the events that arrive
 * after that go to the onDisposed callbacks.
 */
final class SuppressDisposeObservable<T> extends Observable<T> {
    private final Observable<T> source;
    private final Function1<? super T, Unit> onDisposedNext;
    private final Function0<Unit> onDisposedComplete;
    private final Function1<? super Throwable, Unit> onDisposedError;

    SuppressDisposeObservable(@NotNull Observable<T> source, @NotNull Function1<? super T, Unit> onDisposedNext,
                              @NotNull Function0<Unit> onDisposedComplete, @NotNull Function1<? super Throwable, Unit> onDisposedError) {
        this.source = source;
        this.onDisposedNext = onDisposedNext;
        this.onDisposedComplete = onDisposedComplete;
        this.onDisposedError = onDisposedError;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // A new wrapping observer is made for each subscription, so the disposed state of one
        // subscriber never affects another, and the source is subscribed once per downstream
        // subscriber.
        source.subscribe(new SuppressDisposeObserver<T>(observer, onDisposedNext, onDisposedComplete, onDisposedError));
    }

    /**
     * Each hook forwards to the downstream observer unchanged; the downstream is passed in as a
     * parameter rather than held by the hook.
     */
    static final class SuppressDisposeObserver<T> extends CallbackObserver<T, Observer<? super T>> {
        SuppressDisposeObserver(Observer<? super T> actual, Function1<? super T, Unit> onDisposedNext,
                                Function0<Unit> onDisposedComplete, Function1<? super Throwable, Unit> onDisposedError) {
            super(actual, onDisposedNext, onDisposedComplete, onDisposedError);
        }

        @Override
        protected void onNext(Observer<? super T> actual, T value) {
            actual.onNext(value);
        }

        @Override
        protected void onError(Observer<? super T> actual, Throwable error) {
            actual.onError(error);
        }

        @Override
        protected void onComplete(Observer<? super T> actual) {
            actual.onComplete();
        }

        @Override
        protected void onSubscribe(Observer<? super T> actual, Disposable disposable) {
            // Passes on the disposable it is given, which is the one the downstream will later
            // call dispose on.
            actual.onSubscribe(disposable);
        }
    }
}
