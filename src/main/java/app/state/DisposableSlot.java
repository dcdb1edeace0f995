/*
 * Holds at most one CompositeDisposable. Adding routes a disposable into it, and replacing
 * disposes the old container before storing the new one, which may be null.
 */
package app.state;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class DisposableSlot {
    private CompositeDisposable disposables;

    public final void add(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        CompositeDisposable current = this.disposables;
        // Dispose right away when there is no container that takes it
        if (current == null || !current.add(disposable)) {
            disposable.dispose();
        }
    }

    public final void replace(CompositeDisposable disposables) {
        CompositeDisposable previous = this.disposables;
        if (previous != null) {
            // Disposing before the swap means nothing added to the old container outlives the
            // replacement.
            previous.dispose();
        }
        this.disposables = disposables;
    }
}
