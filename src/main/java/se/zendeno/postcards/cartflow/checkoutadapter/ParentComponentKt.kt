/*
 * Gives a fragment hosted inside a CheckoutFragment its parent's TermsBuilderProvider; the cast
 * throws for any other parent.
 */
package se.zendeno.postcards.cartflow.checkoutadapter

import androidx.fragment.app.Fragment
import se.zendeno.postcards.terms.TermsBuilderProvider

fun <T : Fragment> T.parentComponent(): TermsBuilderProvider = (this.parentFragment as CheckoutFragment).termsBuilderProvider()
