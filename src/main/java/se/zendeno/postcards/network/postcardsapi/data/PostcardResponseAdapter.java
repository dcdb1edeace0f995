/*
 * Moshi adapter that converts between JSON objects and PostcardResponse. fromJson reads the object
 * in one pass and requires CartId and CardId. It treats url and ImageUrl as optional: when such a
 * key is absent the PostcardResponse constructor default is kept, and when it is present its value
 * is used, null included. Missing required ids are reported together in a single
 * JsonDataException. toJson writes the four keys in the same order the reader lists them.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;

public final class PostcardResponseAdapter extends d.b.a.json.NamedAdapter<PostcardResponse> {
    private final JsonReader.Options options;

    public PostcardResponseAdapter() {
        super("BotshinJsonAdapter(PostcardResponse)");
        // Order matters here: selectName returns the position in this list, so 0 is url, 1
        // ImageUrl, 2 CartId and 3 CardId, matching the branches in fromJson.
        JsonReader.Options options = JsonReader.Options.of("url", "ImageUrl", "CartId", "CardId");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\n \u2026rtId\",\n      \"CardId\"\n  )");
        this.options = options;
    }

    @Override
    public PostcardResponse fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // A JSON null yields a null response instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (PostcardResponse) reader.nextNull();
        }
        reader.beginObject();
        // These two flags record that url or ImageUrl appeared at all, even as an explicit null,
        // which is how an absent key is told apart from a null one.
        int uploadUrlSet = 0;
        StringBuilder errors = null;
        int imageUrlSet = 0;
        String uploadUrl = null;
        String cardId = null;
        String cartId = null;
        String imageUrl = null;
        // A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                continue;
                            } else if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue();
                            } else {
                                cardId = reader.nextString();
                            }
                        } else if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue();
                        } else {
                            cartId = reader.nextString();
                        }
                    } else if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        imageUrlSet = 1;
                    } else {
                        imageUrl = reader.nextString();
                        imageUrlSet = 1;
                    }
                } else if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    uploadUrlSet = 1;
                } else {
                    uploadUrl = reader.nextString();
                    uploadUrlSet = 1;
                }
            } else {
                // Unknown keys are consumed together with their values and ignored.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // CartId and CardId are required; a missing key or an explicit null leaves the value null
        // and adds an entry to one combined error.
        if (cartId == null) {
            errors = d.b.a.json.PropertyNameFormatter.appendJsonName(null, "cartId", "CartId");
        }
        if (cardId == null) {
            errors = d.b.a.json.PropertyNameFormatter.appendJsonName(errors, "cardId", "CardId");
        }
        if (errors == null) {
            Intrinsics.checkNotNull(cartId);
            Intrinsics.checkNotNull(cardId);
            // Mask 3 is binary 11, so the first two constructor parameters, the upload and image
            // URLs, take their defaults. copy$default below uses mask 12, binary 1100, to keep the
            // cart and card ids and replace only the URLs.
            PostcardResponse response = new PostcardResponse(null, null, cartId, cardId, 3, null);
            // Properties missing from the JSON keep the constructor defaults
            return PostcardResponse.copy$default(response, uploadUrlSet == 0 ? response.getUploadUrl() : uploadUrl, imageUrlSet == 0 ? response.getImageUrl() : imageUrl, null, null, 12, null);
        }
        // When neither id is present, both names end up in this one message.
        throw new JsonDataException(errors.append(" (at path ").append(reader.getPath()).append(')').toString());
    }

    @Override
    public void toJson(JsonWriter writer, PostcardResponse request) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (request == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("url");
        writer.value(request.getUploadUrl());
        writer.name("ImageUrl");
        writer.value(request.getImageUrl());
        writer.name("CartId");
        writer.value(request.getCartId());
        writer.name("CardId");
        writer.value(request.getCardId());
        writer.endObject();
    }
}
