/*
 * Callbacks the presenter drives: show loaded details, open the reused draft by id and name, close
 * after deletion, and show errors.
 */
package se.zendeno.postcards.profile.sentcarddetails.mvp;

import app.state.PresenterView;

import java.util.UUID;

import se.zendeno.postcards.product.ProductDetails;

public interface SentCardDetailsView extends PresenterView {
    void showDetails(ProductDetails details);
    void onReuseSentCard(UUID id, String name);
    void finishAfterDelete();
    void showError(Throwable e);
}
