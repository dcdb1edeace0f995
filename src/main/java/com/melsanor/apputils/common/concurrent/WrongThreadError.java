/*
 * Unchecked exception that carries the wrong-thread message, so it can be thrown from methods that
 * declare no exceptions.
 */
package com.melsanor.apputils.common.concurrent;

public final class WrongThreadError extends RuntimeException {
    public WrongThreadError(String message) {
        super(message);
    }
}
