/*
 * Component for the terms screen: its builder takes a terms mode, and the built component injects
 * a TermsFragment.
 */
package se.zendeno.postcards.terms;

import se.zendeno.postcards.cache.data.TermsMode;

public interface TermsComponent {

    void inject(TermsFragment fragment);

    interface Builder {
        TermsComponent build();

        Builder setTermsMode(TermsMode accept);

    }
}
