/*
 * Checked exception whose getCause returns its own cause field instead of the cause stored by
 * Throwable.
 */
package com.melsanor.apputils.common.coroutines;

final class EmitError extends Exception {
    private Exception cause;

    @Override
    public Exception getCause() {
        return this.cause;
    }
}
