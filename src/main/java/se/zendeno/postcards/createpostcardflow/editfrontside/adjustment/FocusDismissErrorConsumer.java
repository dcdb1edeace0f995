/*
 * Rx error callback that passes each Throwable to the ErrorReporting it was built with; the
 * presenter uses it in dismissFocus.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.adjustment;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class FocusDismissErrorConsumer<T> implements Consumer<Throwable> {
    final ErrorReporting reporting;

    @Override
    public final void accept(Throwable it) {
        reporting.onRxError(it);
    }

    public FocusDismissErrorConsumer(ErrorReporting reporting) {
        this.reporting = reporting;
    }
}
