/*
 * Marker model type for the cart flow presenter; it adds nothing to PresenterModel.
 */
package se.zendeno.postcards.cartflow.mvp;

import app.state.PresenterModel;

public interface CartFlowModel extends PresenterModel {
}
