/*
 * Shared RxJava Consumer that writes a Timber debug line each time a preview-update signal passes
 * through it.
 */
package se.zendeno.postcards.repositories;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import timber.log.Timber;

final class PreviewUpdateLogger<T> implements Consumer<Unit> {
    public static final PreviewUpdateLogger instance = new PreviewUpdateLogger();

    PreviewUpdateLogger() {
    }

    @Override
    public final void accept(Unit unit) {
        Timber.d("Emitting preview update", new Object[0]);
    }
}
