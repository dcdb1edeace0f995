/*
 * Declares the view contract the presenter drives with price data.
 */
package se.zendeno.postcards.discountsinfo.prices;

import app.state.PresenterView;

import java.util.List;

import se.zendeno.postcards.data.AggregatedPrice;

public interface PriceInformationView extends PresenterView {
    /**
     * Receives the aggregated prices of one price entry together with its currency string.
     */
    void showPriceInformation(List<AggregatedPrice> aggregatedPrices, String currency);
}
