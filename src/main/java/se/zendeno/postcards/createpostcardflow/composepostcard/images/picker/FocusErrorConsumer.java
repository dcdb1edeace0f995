/*
 * Reports any error to the shared ErrorReporting.INSTANCE through one static instance. The
 * presenter attaches it to its subscription on the model's focused index in onStarted.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

final class FocusErrorConsumer<T> implements Consumer<Throwable> {
    public static final FocusErrorConsumer instance = new FocusErrorConsumer();

    @Override
    public final void accept(Throwable th) {
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        errorReporting.reportError(th);
    }

    FocusErrorConsumer() {
    }
}
