/*
 * Declares the two terms modes, EDIT and VIEW.
 */
package se.zendeno.postcards.cache.versionedterms;

public enum TermsMode {EDIT, VIEW}
