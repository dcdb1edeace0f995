/*
 * Supplies a builder from which the terms screen's component is made.
 */
package se.zendeno.postcards.terms;

public interface TermsBuilderProvider {
    TermsComponent.Builder builder();
}
