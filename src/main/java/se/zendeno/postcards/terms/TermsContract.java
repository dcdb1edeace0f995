/*
 * Terms contract that is simply a TermsFragment callback, adding no methods.
 */
package se.zendeno.postcards.terms;

public interface TermsContract extends TermsFragment.Callback {
}
