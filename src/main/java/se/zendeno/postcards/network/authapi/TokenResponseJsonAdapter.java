/*
 * Reads and writes TokenResponse as a JSON object with keys access_token, expires_in and
 * token_type. Reading accepts keys in any order and skips unknown keys. It requires all three
 * fields and gathers every missing one into a single JsonDataException. Writing emits the three
 * keys in a fixed order.
 */
package se.zendeno.postcards.network.authapi;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.EOFException;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

public final class TokenResponseJsonAdapter extends NamedAdapter<TokenResponse> {
    private final JsonReader.Options options;

    public TokenResponseJsonAdapter() {
        super("BotshinJsonAdapter(TokenResponse)");
        // Indexes 0, 1 and 2 from selectName follow this order, and fromJson's branches depend on
        // it.
        this.options = JsonReader.Options.of("access_token", "expires_in", "token_type");
    }

    @Override
    public TokenResponse fromJson(JsonReader jsonReader) throws java.io.IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (TokenResponse) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        // An int can't be null, so this flag records whether expires_in appeared at all.
        boolean expiresInSet = false;
        StringBuilder missing = null;
        int expiresIn = 0;
        String accessToken = null;
        String tokenType = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // -1 means a name outside options; both the name and its value are skipped.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                // An explicit JSON null leaves the field unset, so it is reported as missing just
                // like an absent key. A repeated key overwrites the earlier value.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.skipValue();
                } else {
                    accessToken = jsonReader.nextString();
                }
            } else if (index != 1) {
                if (index == 2) {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue();
                    } else {
                        tokenType = jsonReader.nextString();
                    }
                }
            } else if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.skipValue();
            } else {
                // nextInt throws if the value can't be read as an int.
                expiresIn = jsonReader.nextInt();
                expiresInSet = true;
            }
        }
        jsonReader.endObject();
        if (accessToken == null) {
            missing = PropertyNameFormatter.appendJsonName(null, "accessToken", "access_token");
        }
        if (!expiresInSet) {
            missing = PropertyNameFormatter.appendJsonName(missing, "expiresIn", "expires_in");
        }
        if (tokenType == null) {
            missing = PropertyNameFormatter.appendJsonName(missing, "tokenType", "token_type");
        }
        if (missing == null) {
            return new TokenResponse(accessToken, expiresIn, tokenType);
        }
        // Example: {"access_token":"x","expires_in":null} names both expiresIn and tokenType,
        // followed by the reader's path.
        throw new JsonDataException(missing.append(" (at path ").append(jsonReader.getPath()).append(')').toString());
    }

    @Override
    public void toJson(JsonWriter writer, TokenResponse tokenResponse) throws java.io.IOException {
        if (tokenResponse == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("access_token");
        writer.value(tokenResponse.getAccessToken());
        writer.name("expires_in");
        writer.value(tokenResponse.getExpiresIn());
        writer.name("token_type");
        writer.value(tokenResponse.getTokenType());
        writer.endObject();
    }
}
