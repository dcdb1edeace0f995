/*
 * Marker Throwable with no fields, raised by PaymentStateMapper for a payment still in REGISTERED
 * state.
 */
package se.zendeno.postcards.repositories;

public final class PaymentsRepository$finalizePayment$InProgress extends Throwable {
}
