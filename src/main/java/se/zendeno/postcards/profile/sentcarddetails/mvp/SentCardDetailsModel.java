/*
 * Presenter-facing operations for one sent card: load its product details, delete it, or save a
 * draft copy for reuse.
 */
package se.zendeno.postcards.profile.sentcarddetails.mvp;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.UUID;

import app.state.PresenterModel;

import kotlin.Pair;

import se.zendeno.postcards.product.ProductDetails;

public interface SentCardDetailsModel extends PresenterModel {
    Completable deleteCard();

    Single<ProductDetails> productDetails();

    Single<Pair<UUID, String>> reuseSentCard();
}
