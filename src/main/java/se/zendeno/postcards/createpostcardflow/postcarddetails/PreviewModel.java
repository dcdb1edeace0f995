/*
 * Model contract for the preview step, supplying product details as a single-value Rx stream.
 */
package se.zendeno.postcards.createpostcardflow.postcarddetails;

import app.state.PresenterModel;

import io.reactivex.Single;

import se.zendeno.postcards.product.ProductDetails;

public interface PreviewModel extends PresenterModel {

    Single<ProductDetails> getProductDetails();

}
