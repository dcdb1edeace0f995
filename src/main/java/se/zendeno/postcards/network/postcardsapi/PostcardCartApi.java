/*
 * Declares the two cart calls for Retrofit: deleting a postcard by id, which returns a
 * Result-wrapped response, and adding an item to a cart, which returns a Completable that ignores
 * any response body.
 */
package se.zendeno.postcards.network.postcardsapi;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Interface with annotations defining the API calls.
 */
public interface PostcardCartApi {
    @DELETE("v1/postcards/{cardId}")
    Single<Result<RemovePostcardResponse>> removePostcard(
            @Path(value = "cardId") String cardId
    );

    /**
     * cartId fills {shoppingCartId}, and the request goes through Retrofit's converter as the
     * body.
     */
    @POST("v1/carts/{shoppingCartId}/item")
    Completable addItemToCart(
            @Path(value = "shoppingCartId") String cartId,
            @Body AddItemToCartRequest body
    );
}
