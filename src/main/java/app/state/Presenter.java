/*
 * Base presenter that enforces a strict lifecycle and passes each step to its installed
 * extensions. A view must be attached and restoreState called before start, and stop must come
 * before detach; the out-of-order calls throw IllegalStateException. attach, detach, start and
 * stop each update the presenter's own fields first. They then call the matching hook on every
 * extension in list order, and last the subclass hook such as onStarted. saveState gathers the
 * extensions' output into one Bundle, and restoreState hands a Bundle back to them.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class Presenter<V extends PresenterView, M extends PresenterModel> implements MvpPresenter<V> {
    public static final Companion Companion = new Companion();
    /**
     * Static callbacks, shared by all instances, that run against each new presenter during
     * construction.
     */
    private static List<? extends Function1<? super Presenter<?, ?>, Unit>> initializers = CollectionsKt.emptyList();
    protected final M model;
    /**
     * Null until the first extension is installed. installExtension stores a CopyOnWriteArrayList
     * here, whose iterators walk a snapshot, so an extension added during a hook loop is not
     * visited by that loop.
     */
    private List<Extension<Presenter<?, ?>>> extensions;
    /**
     * Cleared on every attach and set by restoreState; start refuses to run while it is false, so
     * each attach needs its own restoreState call.
     */
    private boolean stateRestored;
    private boolean started;
    private V view;

    /**
     * Plug-in notified of each lifecycle step; getKey identifies it, and only one extension per
     * key can be installed.
     */
    public interface Extension<P extends Presenter<?, ?>> {
        Key<?> getKey();

        void onAttach(P p);

        void onDetach(P p);

        void onInstalled(P p);

        void onRestoreState(P p, Bundle bundle);

        void onSaveInstanceState(P p, Bundle bundle);

        void onStart(P p);

        void onStop(P p);

        /**
         * Marker type; keys are compared with Intrinsics.areEqual, which uses equals, so each
         * Companion singleton acts as a distinct key.
         */
        public interface Key<E extends Extension<?>> {
        }

        /**
         * No-op hook bodies that only check their arguments; extensions delegate to them for steps
         * they ignore.
         */
        public final class ExtensionDefaults {
            public static <P extends Presenter<?, ?>> void onAttach(Extension<? super P> extension, P p) {
                Intrinsics.checkNotNullParameter(p, "$this$onAttach");
            }

            public static <P extends Presenter<?, ?>> void onDetach(Extension<? super P> extension, P p) {
                Intrinsics.checkNotNullParameter(p, "$this$onDetach");
            }

            public static <P extends Presenter<?, ?>> void onInstalled(Extension<? super P> extension, P p) {
                Intrinsics.checkNotNullParameter(p, "$this$onInstalled");
            }

            public static <P extends Presenter<?, ?>> void onRestoreState(Extension<? super P> extension, P p, Bundle bundle) {
                Intrinsics.checkNotNullParameter(p, "$this$onRestoreState");
            }

            public static <P extends Presenter<?, ?>> void onSaveInstanceState(Extension<? super P> extension, P p, Bundle bundle) {
                Intrinsics.checkNotNullParameter(p, "$this$onSaveInstanceState");
                Intrinsics.checkNotNullParameter(bundle, "outState");
            }

            public static <P extends Presenter<?, ?>> void onStart(Extension<? super P> extension, P p) {
                Intrinsics.checkNotNullParameter(p, "$this$onStart");
            }

            public static <P extends Presenter<?, ?>> void onStop(Extension<? super P> extension, P p) {
                Intrinsics.checkNotNullParameter(p, "$this$onStop");
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    protected Presenter(M model) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.model = model;
        // These run inside the base constructor before the subclass constructor body, so subclass
        // fields are not yet assigned when an initializer sees the presenter.
        for (Function1 invoke : initializers) {
            invoke.invoke(this);
        }
    }

    public final List<Extension<Presenter<?, ?>>> getExtensions() {
        return this.extensions;
    }

    public final void setExtensions(List<Extension<Presenter<?, ?>>> list) {
        this.extensions = list;
    }

    public final V getView() {
        V view = this.view;
        if (view != null) {
            return view;
        }
        // Throws instead of returning null, so code that may run while detached should check
        // isViewAttached first.
        throw new IllegalStateException("View is not attached".toString());
    }

    public final boolean isViewAttached() {
        return this.view != null;
    }

    public final boolean isStarted() {
        return this.started;
    }

    @Override
    public final void attach(V v) {
        Intrinsics.checkNotNullParameter(v, "view");
        if (!isViewAttached()) {
            // The view is set before the extension hooks run, so onAttach hooks can already call
            // getView.
            this.view = v;
            this.stateRestored = false;
            Iterable<Extension<Presenter<?, ?>>> iterable = this.extensions;
            if (iterable != null) {
                for (Extension<Presenter<?, ?>> onAttach : iterable) {
                    onAttach.onAttach(this);
                }
            }
            onAttached();
            return;
        }
        throw new IllegalStateException("The presenter is already attached".toString());
    }

    @Override
    public final void detach() {
        if (this.started) {
            throw new IllegalStateException("Cannot detach a started presenter".toString());
        } else if (isViewAttached()) {
            // The view is cleared before the detach hooks run, so getView throws inside them and
            // isViewAttached is false.
            this.view = null;
            Iterable<Extension<Presenter<?, ?>>> iterable = this.extensions;
            if (iterable != null) {
                for (Extension<Presenter<?, ?>> onDetach : iterable) {
                    onDetach.onDetach(this);
                }
            }
            onDetached();
        } else {
            throw new IllegalStateException("The presenter is already detached".toString());
        }
    }

    @Override
    public final void start() {
        if (!isViewAttached()) {
            throw new IllegalStateException("Cannot start without being attached".toString());
        } else if (!this.started) {
            if (this.stateRestored) {
                // Set before the hooks, so an extension installed from an onStart hook or
                // onStarted sees isStarted as true and gets its own onStart from installExtension.
                this.started = true;
                Iterable<Extension<Presenter<?, ?>>> iterable = this.extensions;
                if (iterable != null) {
                    for (Extension<Presenter<?, ?>> onStart : iterable) {
                        onStart.onStart(this);
                    }
                }
                onStarted();
            } else {
                throw new IllegalStateException("restoreState was not called prior to starting the presenter".toString());
            }
        } else {
            throw new IllegalStateException("The presenter is already started".toString());
        }
    }

    @Override
    public final void stop() {
        if (this.started) {
            this.started = false;
            Iterable<Extension<Presenter<?, ?>>> iterable = this.extensions;
            if (iterable != null) {
                for (Extension<Presenter<?, ?>> onStop : iterable) {
                    onStop.onStop(this);
                }
            }
            onStopped();
            return;
        }
        throw new IllegalStateException("The presenter is already stopped".toString());
    }

    @Override
    public final Parcelable saveState() {
        // A Bundle is returned even when there are no extensions; every extension writes into this
        // one Bundle, so two extensions using the same key overwrite each other.
        Bundle bundle = new Bundle();
        Iterable<Extension<Presenter<?, ?>>> iterable = this.extensions;
        if (iterable != null) {
            for (Extension<Presenter<?, ?>> onSaveInstanceState : iterable) {
                onSaveInstanceState.onSaveInstanceState(this, bundle);
            }
        }
        return bundle;
    }

    @Override
    public final void restoreState(Parcelable parcelable) {
        // z holds whether the current check passed; the checks run in the order attached, not
        // started, not yet restored, and each failure throws its own IllegalStateException.
        boolean z = true;
        if (isViewAttached()) {
            if (this.started) {
                z = false;
            }
            if (z) {
                if (this.stateRestored) {
                    z = false;
                }
                if (z) {
                    // Marked before the argument check and the hooks, so a second restoreState
                    // before the next attach throws.
                    this.stateRestored = true;
                    // Null means nothing was saved, and each extension then receives a null
                    // Bundle; any Parcelable that is not a Bundle fails with
                    // IllegalArgumentException.
                    if (parcelable == null || (parcelable instanceof Bundle)) {
                        Iterable<Extension<Presenter<?, ?>>> iterable = this.extensions;
                        if (iterable != null) {
                            for (Extension<Presenter<?, ?>> onRestoreState : iterable) {
                                onRestoreState.onRestoreState(this, (Bundle) parcelable);
                            }
                        }
                        return;
                    }
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                throw new IllegalStateException("State has already been restored".toString());
            }
            throw new IllegalStateException("Cannot restore state in a started presenter".toString());
        }
        throw new IllegalStateException("Cannot restore state without being attached".toString());
    }

    /**
     * Subclass hooks, empty by default; each runs after all extension hooks for the same step.
     */
    protected void onAttached() {
    }

    protected void onDetached() {
    }

    protected void onStarted() {
    }

    protected void onStopped() {
    }
}
