/*
 * Base for extensions that own a coroutine scope. It stores a context that must hold no Job and a
 * nullable scope, and gives the attach, detach, install, save and restore hooks no-op bodies from
 * ExtensionDefaults. Start, stop and getKey are left to subclasses; CoroutineScopeExtension builds
 * the scope on start from this context plus a SupervisorJob and clears it on stop.
 */
package app.state;

import android.os.Bundle;

import app.state.Presenter.Extension;
import app.state.Presenter.Extension.ExtensionDefaults;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

abstract class ScopedExtension implements Extension<Presenter<?, ?>> {
    private CoroutineContext context;
    /**
     * Null before the first start and after each stop, so callers of getScope must handle null.
     */
    private CoroutineScope scope;

    public ScopedExtension(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        int i = 0;
        // i becomes 1 only when the context has no Job element; a context that carries one is
        // rejected with IllegalArgumentException.
        if (context.get(Job.Key) == null) {
            i = 1;
        }
        if (i == 0) {
            throw new IllegalArgumentException("Contexts cannot contain a job".toString());
        }
    }

    public final CoroutineContext getContext() {
        return this.context;
    }

    public final CoroutineScope getScope() {
        return this.scope;
    }

    public final void setScope(CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public void onSaveInstanceState(Presenter<?, ?> presenter, Bundle bundle) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onSaveInstanceState");
        Intrinsics.checkNotNullParameter(bundle, "outState");
        ExtensionDefaults.onSaveInstanceState(this, presenter, bundle);
    }

    @Override
    public void onAttach(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onAttach");
        ExtensionDefaults.onAttach(this, presenter);
    }

    @Override
    public void onDetach(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onDetach");
        ExtensionDefaults.onDetach(this, presenter);
    }

    @Override
    public void onRestoreState(Presenter<?, ?> presenter, Bundle bundle) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onRestoreState");
        ExtensionDefaults.onRestoreState(this, presenter, bundle);
    }

    @Override
    public void onInstalled(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onInstalled");
        ExtensionDefaults.onInstalled(this, presenter);
    }
}
