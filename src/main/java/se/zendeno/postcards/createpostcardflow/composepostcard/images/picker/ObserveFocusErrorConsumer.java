package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Sends errors from the restore-focus read in restoreFocus to the given error reporter.
 */
public final class ObserveFocusErrorConsumer<T> implements Consumer<Throwable> {
    final ErrorReporting errorReporting;

    @Override
    public final void accept(Throwable th) {
        ErrorReporting errorReporting = this.errorReporting;
        errorReporting.reportError(th);
    }

    public ObserveFocusErrorConsumer(ErrorReporting errorReporting) {
        this.errorReporting = errorReporting;
    }
}
