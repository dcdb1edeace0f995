/*
 * Base for state holders that keep their current state in an RxJava BehaviorSubject, so each new
 * observer of observeState first gets the latest state and then every later one. The subject
 * starts empty, so setState must run before updateState or finish; both read the current value and
 * throw when there is none. Subclasses move state forward through updateState or setState, and the
 * initialized and finished flags are plain fields exposed by getters.
 */
package se.zendeno.postcards.util;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class BehaviorStateHolder<T> {
    private boolean finished;
    private boolean initialized;
    private final BehaviorSubject<T> stateSubject;

    protected final BehaviorSubject<T> getStateSubject() {
        return this.stateSubject;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final Observable<T> observeState() {
        return this.stateSubject;
    }

    protected final T updateState(Function1<? super T, ? extends T> updater) {
        T value = this.stateSubject.getValue();
        Intrinsics.checkNotNull(value);
        // The updater receives the current state, and its result becomes both the next emission
        // and the return value.
        T newState = updater.invoke(value);
        this.stateSubject.onNext(newState);
        return newState;
    }

    public void setState(boolean initialized, T state) {
        this.initialized = initialized;
        this.stateSubject.onNext(state);
    }

    // Marks the holder finished and re-emits the current state, so later updates are kept
    public final void finish() {
        this.finished = true;
        BehaviorSubject<T> subject = this.stateSubject;
        T state = subject.getValue();
        // Throws when no state has been emitted yet.
        Intrinsics.checkNotNull(state);
        subject.onNext(state);
    }

    public BehaviorStateHolder() {
        BehaviorSubject<T> subject = BehaviorSubject.create();
        this.stateSubject = subject;
    }
}
