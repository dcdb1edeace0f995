/*
 * Looks up and installs presenter extensions by key. getExtension scans the presenter's list and
 * returns the first extension whose key equals the requested one, or null. installExtension
 * rejects a second extension with an equal key, creates the list on first use, and then brings the
 * new extension up to the presenter's current lifecycle step.
 */
package app.state;

import app.state.Presenter.Extension;
import app.state.Presenter.Extension.Key;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PresenterExtensionsKt {
    public static final <E extends Extension<?>> E getExtension(Presenter<?, ?> presenter, Key<E> key) {
        Intrinsics.checkNotNullParameter(presenter, "$this$get");
        Intrinsics.checkNotNullParameter(key, "key");
        Iterable<Extension<Presenter<?, ?>>> extensions = presenter.getExtensions();
        Extension<?> found = null;
        if (extensions != null) {
            for (Extension<?> extension : extensions) {
                if (Intrinsics.areEqual(extension.getKey(), key)) {
                    found = extension;
                    break;
                }
            }
        }
        // Unchecked cast; the caller gets back whatever instance was installed under that key.
        return (E) found;
    }

    public static final <P extends Presenter<?, ?>> void installExtension(P p, Extension<? super P> extension) {
        Intrinsics.checkNotNullParameter(p, "$this$install");
        Intrinsics.checkNotNullParameter(extension, "extension");
        Iterable<Extension<Presenter<?, ?>>> extensions = p.getExtensions();
        Extension<?> existing = null;
        if (extensions != null) {
            for (Extension<?> candidate : extensions) {
                if (Intrinsics.areEqual(candidate.getKey(), extension.getKey())) {
                    existing = candidate;
                    break;
                }
            }
        }
        if (existing != null) {
            throw new IllegalArgumentException(("Extension with key " + extension.getKey() + " is already registered").toString());
        }
        List extensions2 = p.getExtensions();
        if (extensions2 == null) {
            extensions2 = new CopyOnWriteArrayList();
            p.setExtensions(extensions2);
        }
        extensions2.add(extension);
        // Catch-up order is onInstalled, then onAttach, then onStart; on a started presenter all
        // three run, because start requires an attached view.
        extension.onInstalled(p);
        if (p.isViewAttached()) {
            extension.onAttach(p);
        }
        if (p.isStarted()) {
            extension.onStart(p);
        }
    }
}
