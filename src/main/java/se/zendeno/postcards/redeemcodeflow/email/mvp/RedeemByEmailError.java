/*
 * Failure kinds that the presenter passes to RedeemByEmailView.showError after an email is
 * submitted.
 */
package se.zendeno.postcards.redeemcodeflow.email.mvp;

public enum RedeemByEmailError {
	EMAIL_INVALID,
	EMAIL_HAS_NO_POSTCARDS,
	UNKNOWN
}
