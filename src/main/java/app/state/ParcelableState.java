/*
 * Connects a presenter's state saving to two caller-supplied functions. When the presenter saves
 * instance state, saveState produces a Parcelable that is stored in the outgoing Bundle under the
 * key's string. When it restores, the value under that same string is read back and handed to
 * restoreState. The remaining lifecycle hooks only pass through to the extension defaults. The Key
 * compares by its string, so two instances built with the same name get equal keys and write to
 * the same Bundle entry.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * State extension that uses a [Parcelable] as the backing value.
 */
final class ParcelableState<P extends Parcelable> implements Presenter.Extension<Presenter<?, ?>> {

    /**
     * Invoked on every save; whatever it returns is written into the Bundle unchanged.
     */
    private final kotlin.jvm.functions.Function0<P> saveState;

    private final kotlin.jvm.functions.Function1<P, Unit> restoreState;

    /**
     * Built once from the constructor's string; its string is the Bundle entry name for both
     * saving and restoring.
     */
    private final Key key;

    /**
     * The casts only narrow the wildcard function types to the field types; both functions are
     * stored as given.
     */
    public ParcelableState(String key, kotlin.jvm.functions.Function0<? extends P> saveState, kotlin.jvm.functions.Function1<? super P, Unit> restoreState) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(saveState, "saveState");
        Intrinsics.checkNotNullParameter(restoreState, "restoreState");
        this.saveState = (kotlin.jvm.functions.Function0) saveState;
        this.restoreState = (kotlin.jvm.functions.Function1) restoreState;
        this.key = new Key(key);
    }

    @Override
    public void onStart(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onStart");
        Presenter.Extension.ExtensionDefaults.onStart(this, presenter);
    }

    @Override
    public void onStop(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onStop");
        Presenter.Extension.ExtensionDefaults.onStop(this, presenter);
    }

    @Override
    public void onSaveInstanceState(Presenter<?, ?> presenter, Bundle outState) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onSaveInstanceState");
        Intrinsics.checkNotNullParameter(outState, "outState");
        outState.putParcelable(getKey().getKey(), saveState.invoke());
    }

    @Override
    public void onAttach(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onAttach");
        Presenter.Extension.ExtensionDefaults.onAttach(this, presenter);
    }

    @Override
    public void onDetach(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onDetach");
        Presenter.Extension.ExtensionDefaults.onDetach(this, presenter);
    }

    @Override
    public void onRestoreState(Presenter<?, ?> presenter, Bundle bundle) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onRestoreState");
        // getParcelable yields null when nothing is stored under the key, so restoreState receives
        // null both for a missing bundle and for a missing entry.
        P state = bundle != null ? bundle.getParcelable(getKey().getKey()) : null;
        restoreState.invoke(state);
    }

    @Override
    public void onInstalled(Presenter<?, ?> presenter) {
        Intrinsics.checkNotNullParameter(presenter, "$this$onInstalled");
        Presenter.Extension.ExtensionDefaults.onInstalled(this, presenter);
    }

    @Override
    public Key getKey() {
        return this.key;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Identifies the extension by name; equals and hashCode depend only on the string, so two Keys
     * made from the same text are interchangeable.
     */
    public static final class Key implements Presenter.Extension.Key<ParcelableState<?>> {
        private final String key;

        public final String getKey() {
            return this.key;
        }

        public Key(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                return (o instanceof Key) && Intrinsics.areEqual(key, ((Key) o).key);
            }
            return true;
        }

        @Override
        public int hashCode() {
            return key != null ? key.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Key(key=" + key + ")";
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
