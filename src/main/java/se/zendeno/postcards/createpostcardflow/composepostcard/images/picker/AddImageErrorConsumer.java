/*
 * Passes each error it receives to the ErrorReporting given at construction. The image picker
 * presenter uses it for failures when moving a picked image into the model.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class AddImageErrorConsumer<T> implements Consumer<Throwable> {
    final ErrorReporting errorReporting;

    @Override
    public final void accept(Throwable th) {
        ErrorReporting errorReporting = this.errorReporting;
        errorReporting.reportError(th);
    }

    public AddImageErrorConsumer(ErrorReporting errorReporting) {
        this.errorReporting = errorReporting;
    }
}
