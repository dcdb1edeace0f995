/*
 * Enum with exactly two constants, EDIT and then VIEW.
 */
package se.zendeno.postcards.cache.data;

public enum TermsMode {
	EDIT,
	VIEW
}
