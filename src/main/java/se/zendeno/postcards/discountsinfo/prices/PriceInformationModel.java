/*
 * Defines the presenter-facing model contract, a single stream of price information.
 */
package se.zendeno.postcards.discountsinfo.prices;

import app.state.PresenterModel;

import io.reactivex.Observable;

import se.zendeno.postcards.data.PriceInformation;

public interface PriceInformationModel extends PresenterModel {
    /**
     * The presenter subscribes to this stream and renders each emitted item.
     */
    Observable<PriceInformation> getPriceInformation();
}
