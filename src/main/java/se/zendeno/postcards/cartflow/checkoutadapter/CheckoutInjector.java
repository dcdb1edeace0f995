/*
 * Component contract: inject fills a CheckoutFragment's dependencies, and the nested Builder
 * creates the component.
 */
package se.zendeno.postcards.cartflow.checkoutadapter;

import se.zendeno.postcards.terms.TermsBuilderProvider;

public interface CheckoutInjector extends TermsBuilderProvider {
    void inject(CheckoutFragment fragment);

    interface Builder {
        CheckoutInjector build();
    }
}
