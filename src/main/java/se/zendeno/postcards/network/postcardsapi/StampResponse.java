/*
 * Wraps a single nullable URL read from the JSON key url. Equality, hash and text all derive from
 * that one string, so a null url hashes to 0 and equals only another null url.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class StampResponse {
	private final String url;

	public StampResponse(@Json(name = "url") String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public StampResponse copy(@Json(name = "url") String url) {
		return new StampResponse(url);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof StampResponse)) return false;
		StampResponse stampResponse = (StampResponse) other;
		return Intrinsics.areEqual(url, stampResponse.url);
	}

	@Override public int hashCode() {
		return url == null ? 0 : url.hashCode();
	}

	@Override public String toString() {
		return "StampResponse(url=" + url + ')';
	}
}
