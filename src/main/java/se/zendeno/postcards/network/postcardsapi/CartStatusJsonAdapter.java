/*
 * Converts cart-status JSON objects to and from CartStatus. fromJson reads cartId and orderId as
 * strings and hands orderStatus and cardIds to Moshi adapters fetched once in the constructor.
 * Only cartId is required, so the other three can reach the constructor as null. toJson writes all
 * four keys and passes the two delegated fields back through the same adapters.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class CartStatusJsonAdapter extends NamedAdapter<CartStatus> {
    private final JsonAdapter<CartStatus.OrderStatus> statusAdapter;
    private final JsonAdapter<List<String>> cardIdsAdapter;
    private final JsonReader.Options options;

    public CartStatusJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(CartStatus)");
        // The OrderStatus adapter comes from Moshi, so the JSON form of the status is whatever
        // Moshi provides for that type.
        statusAdapter = moshi.adapter(CartStatus.OrderStatus.class);
        cardIdsAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
        options = JsonReader.Options.of("cartId", "orderId", "orderStatus", "cardIds");
    }

    @Override
    public CartStatus fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder errorBuilder = null;
        String cartId = null;
        String orderId = null;
        CartStatus.OrderStatus orderStatus = null;
        List<String> cardIds = null;
        // Keys may arrive in any order; if a key appears twice, its last value wins.
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown property: skip it
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        cartId = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        orderId = reader.nextString();
                    }
                    break;
                case 2:
                    // Whatever the delegate returns is stored directly, and no null check follows
                    // for this field.
                    orderStatus = statusAdapter.fromJson(reader);
                    break;
                case 3:
                    cardIds = cardIdsAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Only cartId is validated. A body such as {"cartId":"c1"} succeeds with orderId,
        // orderStatus and cardIds all null.
        if (cartId == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName$default(null, "cartId", null, 2, null);
        }
        if (errorBuilder != null) {
            // The message joins the collected field text with the reader's path, which locates the
            // bad object inside a larger document.
            String message = errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString();
            throw new JsonDataException(message);
        }
        return new CartStatus(cartId, orderId, orderStatus, cardIds);
    }

    @Override
    public void toJson(JsonWriter writer, CartStatus value_) throws IOException {
        if (value_ == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("cartId");
        writer.value(value_.getCartId());
        writer.name("orderId");
        writer.value(value_.getOrderId());
        writer.name("orderStatus");
        // A null status or a null card id list is handed to the delegate as is, so what gets
        // written for it depends on that adapter.
        statusAdapter.toJson(writer, value_.getOrderStatus());
        writer.name("cardIds");
        cardIdsAdapter.toJson(writer, value_.getCardIds());
        writer.endObject();
    }
}
