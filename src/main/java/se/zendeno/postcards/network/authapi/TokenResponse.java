/*
 * Immutable value type for a token endpoint reply, with field-by-field equality, hashing and text
 * form. The @Json parameters map its JSON names, and TokenResponseJsonAdapter reads and writes it.
 */
package se.zendeno.postcards.network.authapi;

import com.squareup.moshi.Json;

import java.util.Objects;

public final class TokenResponse {
    private final String accessToken;
    private final int expiresIn;
    private final String tokenType;

    public TokenResponse(@Json(name = "access_token") String accessToken, @Json(name = "expires_in") int expiresIn,
            @Json(name = "token_type") String tokenType) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    // Value for the Authorization header, e.g. "Bearer <token>".
    public final String getAuthorizationHeader() {
        // Null fields are not checked here, so a null part would appear as the text null.
        return tokenType + " " + accessToken;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }

    public final String getTokenType() {
        return tokenType;
    }

    /**
     * Builds a new instance from only the arguments; no field of this instance is reused.
     */
    public final TokenResponse copy(@Json(name = "access_token") String accessToken,
            @Json(name = "expires_in") int expiresIn, @Json(name = "token_type") String tokenType) {
        return new TokenResponse(accessToken, expiresIn, tokenType);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TokenResponse) {
                TokenResponse response = (TokenResponse) o;
                if (Objects.equals(accessToken, response.accessToken) && expiresIn == response.expiresIn
                        && Objects.equals(tokenType, response.tokenType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three fields with multiplier 31, and a null string counts as 0. With both
        // strings null and expiresIn 3600 the hash is (0 * 31 + 3600) * 31 + 0 = 111600.
        int result = ((accessToken != null ? accessToken.hashCode() : 0) * 31 + Integer.hashCode(expiresIn)) * 31;
        return result + (tokenType != null ? tokenType.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the access token in full.
        return "TokenResponse(accessToken=" + accessToken + ", expiresIn=" + expiresIn + ", tokenType=" + tokenType
                + ")";
    }
}
