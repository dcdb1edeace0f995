package app.state;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.c.l;
import kotlin.s;

/**
 * State extension that uses a [Parcelable] as the backing value.
 */
final class ParcelableState<P extends Parcelable> implements Presenter.Extension<Presenter<?, ?>> {

    private final kotlin.jvm.b.a<P> saveState;

    private final kotlin.jvm.b.l<P, s> restoreState;

    private final Key key;

    public ParcelableState(String key, kotlin.jvm.b.a<? extends P> saveState, kotlin.jvm.b.l<? super P, s> restoreState) {
        l.f(key, "key");
        l.f(saveState, "saveState");
        l.f(restoreState, "restoreState");
        // The wildcard types are cast away so the lambdas can be stored and called with P
        // directly.
        this.saveState = (kotlin.jvm.b.a) saveState;
        this.restoreState = (kotlin.jvm.b.l) restoreState;
        this.key = new Key(key);
    }

    @Override
    public void onStart(Presenter<?, ?> presenter) {
        l.f(presenter, "$this$onStart");
        Presenter.Extension.ExtensionDefaults.onStart(this, presenter);
    }

    @Override
    public void onStop(Presenter<?, ?> presenter) {
        l.f(presenter, "$this$onStop");
        Presenter.Extension.ExtensionDefaults.onStop(this, presenter);
    }

    @Override
    public void onSaveInstanceState(Presenter<?, ?> presenter, Bundle outState) {
        l.f(presenter, "$this$onSaveInstanceState");
        l.f(outState, "outState");
        // Whatever saveState returns at save time, null included, is stored under the key,
        // overwriting any earlier value with that key.
        outState.putParcelable(getKey().getKey(), saveState.e());
    }

    @Override
    public void onAttach(Presenter<?, ?> presenter) {
        l.f(presenter, "$this$onAttach");
        Presenter.Extension.ExtensionDefaults.onAttach(this, presenter);
    }

    @Override
    public void onDetach(Presenter<?, ?> presenter) {
        l.f(presenter, "$this$onDetach");
        Presenter.Extension.ExtensionDefaults.onDetach(this, presenter);
    }

    @Override
    public void onRestoreState(Presenter<?, ?> presenter, Bundle bundle) {
        l.f(presenter, "$this$onRestoreState");
        // A null bundle, or a bundle without this key, still calls restoreState, with null, so the
        // callback must accept null.
        P state = bundle != null ? bundle.getParcelable(getKey().getKey()) : null;
        restoreState.o(state);
    }

    @Override
    public void onInstalled(Presenter<?, ?> presenter) {
        l.f(presenter, "$this$onInstalled");
        Presenter.Extension.ExtensionDefaults.onInstalled(this, presenter);
    }

    @Override
    public Key getKey() {
        return this.key;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Two keys are equal when their strings are equal, so two extensions built with the same key
     * string share one Bundle entry.
     */
    public static final class Key implements Presenter.Extension.Key<ParcelableState<?>> {
        private final String key;

        public final String getKey() {
            return this.key;
        }

        public Key(String key) {
            l.f(key, "key");
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                return (o instanceof Key) && l.b(key, ((Key) o).key);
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

        public Companion(kotlin.jvm.c.g_2 marker) {
            this();
        }
    }
}
