package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Sends errors from the remember-focus read in rememberAndClearFocus to the given error reporter.
 */
public final class RememberFocusErrorConsumer<T> implements Consumer<Throwable> {
    final ErrorReporting errorReporting;

    @Override
    public final void accept(Throwable th) {
        ErrorReporting errorReporting = this.errorReporting;
        errorReporting.reportError(th);
    }

    public RememberFocusErrorConsumer(ErrorReporting errorReporting) {
        this.errorReporting = errorReporting;
    }
}
