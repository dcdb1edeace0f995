/*
 * View contract for the preview step; the presenter calls showProductDetails with loaded details.
 */
package se.zendeno.postcards.createpostcardflow.postcarddetails;

import app.state.PresenterView;

import se.zendeno.postcards.product.ProductDetails;

public interface PreviewView extends PresenterView {

    void showProductDetails(ProductDetails productDetails);

}
