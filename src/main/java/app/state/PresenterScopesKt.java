/*
 * Gives a presenter a coroutine scope tied to its started period. It installs a
 * CoroutineScopeExtension on first use, with the Main-immediate dispatcher as the default context.
 */
package app.state;

import app.state.Presenter.Extension;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class PresenterScopesKt {
    private static CoroutineContext defaultContext = Dispatchers.getMain().getImmediate();

    public static final CoroutineContext getDefaultContext() {
        return defaultContext;
    }

    public static final CoroutineScope getStartedScope(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$startedScope");
        Extension extension = PresenterExtensionsKt.getExtension(presenter, CoroutineScopeExtension.Companion);
        if (extension == null) {
            // Installing on a presenter that is already started runs onStart at once, so in that
            // case the scope read below is already set.
            CoroutineScopeExtension coroutineScopeExtension = new CoroutineScopeExtension(null, 1, null);
            PresenterExtensionsKt.installExtension(presenter, coroutineScopeExtension);
            extension = coroutineScopeExtension;
        }
        CoroutineScope scope = ((CoroutineScopeExtension) extension).getScope();
        if (scope != null) {
            return scope;
        }
        // Thrown on a presenter that has not started or has stopped, since onStop clears the
        // scope.
        throw new IllegalStateException("The presenter is not started");
    }
}
