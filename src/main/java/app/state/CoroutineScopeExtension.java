/*
 * Gives a presenter a coroutine scope that exists only while it is started. On each start it
 * builds a fresh scope from the configured context plus a new SupervisorJob, so one failing child
 * does not cancel its siblings, and it resumes any continuations queued in pendingContinuations.
 * On stop it cancels that scope, which cancels every coroutine launched in it, and clears it so
 * getScope returns null until the next start.
 */
package app.state;

import app.state.Presenter.Extension.Key;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

final class CoroutineScopeExtension extends ScopedExtension {
    public static final Companion Companion = new Companion();
    /**
     * Continuations parked until start; onStart takes the list and nulls the field before resuming
     * them, so no list is resumed twice.
     */
    private CopyOnWriteArrayList<Continuation<Unit>> pendingContinuations;

    public static final class Companion implements Key<CoroutineScopeExtension> {
        private Companion() {
        }
    }

    public CoroutineScopeExtension(CoroutineContext context, int i, DefaultConstructorMarker marker) {
        // When bit 1 of i is set, the given context is ignored and PresenterScopesKt's default
        // Main-immediate context is used; the no-argument constructor passes 1.
        this((i & 1) != 0 ? PresenterScopesKt.getDefaultContext() : context);
    }

    public CoroutineScopeExtension(CoroutineContext context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CoroutineScopeExtension() {
        this(null, 1, null);
    }

    @Override
    public Key<?> getKey() {
        // The single Companion instance is the lookup key; Companion does not override equals, so
        // getExtension matches it by identity.
        return (Key) Companion;
    }

    @Override
    public void onStart(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onStart");
        setScope(CoroutineScopeKt.CoroutineScope(getContext().plus(SupervisorKt.SupervisorJob(null))));
        // Resume everything that was waiting for the presenter to start
        Iterable<Continuation<Unit>> iterable = this.pendingContinuations;
        this.pendingContinuations = null;
        if (iterable != null) {
            for (Continuation<Unit> continuation : iterable) {
                Intrinsics.checkNotNullExpressionValue(continuation, "cont");
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
    }

    @Override
    public void onStop(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onStop");
        CoroutineScope scope = getScope();
        if (scope == null) {
            // Reached when stop runs on this extension without a matching start.
            throw new IllegalStateException("Required value was null.".toString());
        }
        CoroutineScopeKt.cancel(scope, null);
        setScope(null);
    }
}
