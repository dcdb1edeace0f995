/*
 * Gives any fragment its host PaymentFlowActivity's component; any other host makes the cast
 * throw.
 */
package se.zendeno.postcards.paymentflow

import androidx.fragment.app.Fragment

val <T : Fragment> T.parentComponent: PaymentFlowComponent
    get() = (activity as PaymentFlowActivity).component
