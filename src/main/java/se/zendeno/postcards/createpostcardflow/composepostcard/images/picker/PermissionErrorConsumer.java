/*
 * Reports any error to the shared ErrorReporting.INSTANCE through one static instance. The
 * presenter attaches it to the picker item stream that permissionTrigger restarts.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import io.reactivex.functions.Consumer;

import se.zendeno.postcards.common.util.ErrorReporting;

final class PermissionErrorConsumer<T> implements Consumer<Throwable> {
    public static final PermissionErrorConsumer instance = new PermissionErrorConsumer();

    @Override
    public final void accept(Throwable th) {
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        errorReporting.reportError(th);
    }

    PermissionErrorConsumer() {
    }
}
