/*
 * Assigns the given presenter to the fragment's presenter field, which must be visible within this
 * package.
 */
package se.zendeno.postcards.terms;

import se.zendeno.postcards.terms.mvp.TermsPresenter;

public final class TermsInjector {

    public static void injectPresenter(TermsFragment fragment, TermsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
