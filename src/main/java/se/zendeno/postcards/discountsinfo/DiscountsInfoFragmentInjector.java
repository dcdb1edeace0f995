/*
 * Assigns the presenter to the fragment's public field; DaggerDiscountsInfoComponent calls it from
 * inject.
 */
package se.zendeno.postcards.discountsinfo;

import se.zendeno.postcards.discountsinfo.prices.PriceInformationPresenterProvider;

public final class DiscountsInfoFragmentInjector {
    public static void injectPresenter(DiscountsInfoFragment instance, PriceInformationPresenterProvider presenter) {
        instance.presenter = presenter;
    }
}
