/*
 * Sends shopping-cart requests through a PostcardCartApi that is built on first use. addItemToCart
 * derives the message-area and card sizes from the card type and posts the item. removePostcard
 * sends the delete, converts the result through the injected transformer, and then runs three
 * mappers in order: unwrap the payload, turn a failed removal into an error, and reject a success
 * without data.
 */
package se.zendeno.postcards.network.postcardsapi;

import java.util.List;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;
import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import se.zendeno.postcards.network.ApiCallKt;
import se.zendeno.postcards.network.postcardsapi.data.Address;
import se.zendeno.postcards.network.postcardsapi.data.MessageRect;
import se.zendeno.postcards.network.postcardsapi.data.MetaData;

/**
 * Repository using the cart API
 */
public final class CartRepository {
    /**
     * Holds the API built by CartApiCreator; Kotlin's default lazy is synchronized, so
     * Retrofit.create runs at most once per repository.
     */
    private final Lazy lazyApi;
    private final ResultTransformer<Object> responseTransformer;

    public CartRepository(Retrofit retrofit, ResultTransformer<Object> apiResponseTransformer) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Intrinsics.checkNotNullParameter(apiResponseTransformer, "apiResponseTransformer");
        this.responseTransformer = apiResponseTransformer;
        this.lazyApi = LazyKt.lazy(new CartApiCreator(retrofit));
    }

    /**
     * Add an item to the shopping cart
     */
    public Completable addItemToCart(
            String cartId,
            String backendCardId,
            int format,
            boolean isA51,
            List<Address> addresses
    ) {
        Intrinsics.checkNotNullParameter(cartId, "cartId");
        Intrinsics.checkNotNullParameter(backendCardId, "backendCardId");
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        // Size of the message area and of the card itself, depending on whether the card is the square A51
        int width = isA51 ? 220 : 240;
        int height = isA51 ? 390 : 280;
        int officialWidth = 474;
        int officialHeight = isA51 ? 474 : 338;
        // For an A51 card the rect is 220 by 390 and the metadata is 474 by 474; any other card
        // gets 240 by 280 and 474 by 338.
        MessageRect messageRect = new MessageRect(0, 0, width, height, 3, null);
        MetaData metaData = new MetaData(officialWidth, officialHeight);
        AddItemToCartRequest request = new AddItemToCartRequest(
                backendCardId,
                format,
                addresses,
                messageRect,
                metaData
        );

        // No transformer or mappers are applied, so a failed call reaches the subscriber as the
        // Completable's own error.
        return api().addItemToCart(cartId, request);
    }

    /**
     * Remove a postcard from the shopping cart
     */
    public Single<ApiResult<RemovePostcardResponse>> removePostcard(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        // compose must yield ApiResult values, because the mappers that follow accept only those.
        final Single result = api()
                .removePostcard(cardId)
                .compose(ApiCallKt.cast(responseTransformer));
        // RemoveResultChecker runs before NonNullResponseMapper, so a success with no body ends as
        // an Error with an empty message, not as a thrown EmptyResultError.
        return result
                .map(new UnwrapResponseMapper<>())
                .map(RemoveResultChecker.instance)
                .map(new NonNullResponseMapper<>());
    }

    /**
     * Every call returns the same instance from the lazy holder.
     */
    private PostcardCartApi api() {
        return (PostcardCartApi) this.lazyApi.getValue();
    }
}
