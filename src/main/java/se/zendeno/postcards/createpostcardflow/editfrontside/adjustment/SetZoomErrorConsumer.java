/*
 * Rx error callback that passes each Throwable to the ErrorReporting it was built with; the
 * presenter uses it in setZoom.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class SetZoomErrorConsumer<T> implements Consumer<Throwable> {
    final ErrorReporting reporting;

    @Override
    public final void accept(Throwable it) {
        reporting.onRxError(it);
    }

    public SetZoomErrorConsumer(ErrorReporting reporting) {
        this.reporting = reporting;
    }
}
