/*
 * Unchecked exception without a message, signalling that recipients are missing.
 */
package se.zendeno.postcards.repositories;

public final class MissingRecipientsException extends RuntimeException {
    public MissingRecipientsException() {
    }
}
