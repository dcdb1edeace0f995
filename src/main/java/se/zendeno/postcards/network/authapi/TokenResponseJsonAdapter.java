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
        this.options = JsonReader.Options.of("access_token", "expires_in", "token_type");
    }

    @Override
    public TokenResponse fromJson(JsonReader jsonReader) throws JsonEncodingException, EOFException {
        // A JSON null body yields a null TokenResponse rather than an error.
        if (jsonReader.N0() == JsonReader.Token.NULL) {
            return (TokenResponse) jsonReader.E0();
        }
        jsonReader.d();
        // A flag is needed because 0 is a valid expires_in and cannot mark absence.
        boolean expiresInSet = false;
        StringBuilder missing = null;
        int expiresIn = 0;
        String accessToken = null;
        String tokenType = null;
        while (jsonReader.E()) {
            // Index follows the order in options: 0 access_token, 1 expires_in, 2 token_type; -1
            // is an unknown key.
            int index = jsonReader.Q0(this.options);
            if (index == -1) {
                // Unknown keys and their values are skipped, so extra fields are tolerated.
                jsonReader.U0();
                jsonReader.V0();
            } else if (index == 0) {
                // An explicit null counts as missing and is reported below like an absent key.
                if (jsonReader.N0() == JsonReader.Token.NULL) {
                    jsonReader.V0();
                } else {
                    accessToken = jsonReader.J0();
                }
            } else if (index != 1) {
                if (index == 2) {
                    if (jsonReader.N0() == JsonReader.Token.NULL) {
                        jsonReader.V0();
                    } else {
                        tokenType = jsonReader.J0();
                    }
                }
            } else if (jsonReader.N0() == JsonReader.Token.NULL) {
                jsonReader.V0();
            } else {
                expiresIn = jsonReader.r0();
                expiresInSet = true;
            }
        }
        jsonReader.k();
        // All missing fields are collected so one exception names every one of them.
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
        // Example: with no access_token and no token_type, the message names both and ends with
        // the reader path.
        throw new JsonDataException(missing.append(" (at path ").append(jsonReader.i()).append(')').toString());
    }

    @Override
    public void toJson(JsonWriter writer, TokenResponse tokenResponse) {
        // A null object is written as JSON null, mirroring fromJson.
        if (tokenResponse == null) {
            writer.j0();
            return;
        }
        writer.d();
        writer.O("access_token");
        writer.S0(tokenResponse.getAccessToken());
        writer.O("expires_in");
        writer.R0(tokenResponse.getExpiresIn());
        writer.O("token_type");
        writer.S0(tokenResponse.getTokenType());
        writer.s();
    }
}
