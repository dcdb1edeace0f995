/*
 * Ties two DisposableSlot containers to the presenter lifecycle: one for disposables that must end
 * at stop, one for those that must end at detach. Start and attach give the matching slot a fresh
 * CompositeDisposable, and stop and detach replace it with null, which disposes everything added
 * since. While a slot has no container, DisposableSlot.add disposes new items at once, so a
 * subscription added before start or after stop does not stay alive.
 */
package app.state;

import android.os.Bundle;

import app.state.Presenter.Extension;
import app.state.Presenter.Extension.ExtensionDefaults;
import app.state.Presenter.Extension.Key;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class DisposableExtension implements Extension<Presenter<?, ?>> {
    public static final Companion Companion = new Companion();
    private final DisposableSlot detachDisposables = new DisposableSlot();
    private final DisposableSlot stopDisposables = new DisposableSlot();

    public final DisposableSlot getDetachDisposables() {
        return this.detachDisposables;
    }

    public final DisposableSlot getStopDisposables() {
        return this.stopDisposables;
    }

    @Override
    public Key<?> getKey() {
        return (Key) Companion;
    }

    @Override
    public void onStart(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onStart");
        // Goes through onStopDisposer rather than the field; this extension is already installed
        // under its key, so the lookup returns this instance's stopDisposables.
        DisposableExtensionsKt.onStopDisposer(presenter).replace(new CompositeDisposable());
    }

    @Override
    public void onStop(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onStop");
        // Disposing the old container cancels every subscription tied to the started period; the
        // next start installs a new one.
        DisposableExtensionsKt.onStopDisposer(presenter).replace(null);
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
        // Same pattern for the detach slot, so items added while a view is attached live until
        // detach.
        DisposableExtensionsKt.onDetachDisposer(presenter).replace(new CompositeDisposable());
    }

    @Override
    public void onDetach(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onDetach");
        DisposableExtensionsKt.onDetachDisposer(presenter).replace(null);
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

    public static final class Companion implements Key<DisposableExtension> {
        private Companion() {
        }
    }
}
