/*
 * Lists the three image shapes, each read from its lowercase JSON string.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.Json;

public enum ApiImageFormat {
    @Json(name = "square")
    SQUARE,
    @Json(name = "landscape")
    LANDSCAPE,
    @Json(name = "portrait")
    PORTRAIT
}
