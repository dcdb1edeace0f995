/*
 * Narrows the generic MVP presenter contract to the price information view.
 */
package se.zendeno.postcards.discountsinfo.prices;

import app.state.MvpPresenter;

public interface PriceInformationPresenterProvider extends MvpPresenter<PriceInformationView> {
}
