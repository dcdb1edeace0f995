/*
 * Helpers that reach the presenter's DisposableExtension, installing one on first use, and return
 * its stop or detach slot. disposeWith registers a disposable in a slot and returns it, so it can
 * be chained on a subscription. installExtension runs onAttach and onStart at once on a presenter
 * that is already attached or started, so a slot fetched from such a presenter already has a live
 * container.
 */
package app.state;

import app.state.Presenter.Extension;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class DisposableExtensionsKt {
    public static final Disposable disposeWith(Disposable disposable, DisposableSlot disposableSlot) {
        Intrinsics.checkNotNullParameter(disposable, "$this$disposeWith");
        Intrinsics.checkNotNullParameter(disposableSlot, "disposer");
        // If the slot has no container at this moment, the disposable is disposed right away
        // rather than kept.
        disposableSlot.add(disposable);
        return disposable;
    }

    public static final DisposableSlot onStopDisposer(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onStopDisposer");
        Extension extension = PresenterExtensionsKt.getExtension(presenter, DisposableExtension.Companion);
        if (extension == null) {
            DisposableExtension disposableExtension = new DisposableExtension();
            PresenterExtensionsKt.installExtension(presenter, disposableExtension);
            extension = disposableExtension;
        }
        return ((DisposableExtension) extension).getStopDisposables();
    }

    public static final DisposableSlot onDetachDisposer(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onDetachDisposer");
        Extension extension = PresenterExtensionsKt.getExtension(presenter, DisposableExtension.Companion);
        if (extension == null) {
            DisposableExtension disposableExtension = new DisposableExtension();
            PresenterExtensionsKt.installExtension(presenter, disposableExtension);
            extension = disposableExtension;
        }
        return ((DisposableExtension) extension).getDetachDisposables();
    }
}
