/*
 * Describes an upload as a JSON body: four required strings (appId, udId, content type and upload
 * type) and two optional ids, cardId and cartId, that may be null. Its JSON keys are spelled
 * exactly as the field names. The class is an immutable value: fields are set once, copy makes a
 * new instance, and equals, hashCode and toString each cover all six fields in declaration order.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UploadRequest {
	private final @NotNull String appId;
	private final @NotNull String udId;
	private final @NotNull String contentType;
	private final @NotNull String type;
	/**
	 * Optional, like cartId below; nothing here requires either of the two to be set, so both may
	 * be null together.
	 */
	private final String cardId;
	private final String cartId;

	/**
	 * Stores all six arguments without validation, so the required strings are not checked for
	 * null here.
	 */
	public UploadRequest(@Json(name = "appId") @NotNull String appId,
	                     @Json(name = "udId") @NotNull String udId,
	                     @Json(name = "contentType") @NotNull String contentType,
	                     @Json(name = "type") @NotNull String type,
	                     @Json(name = "cardId") String cardId,
	                     @Json(name = "cartId") String cartId) {
		this.appId = appId;
		this.udId = udId;
		this.contentType = contentType;
		this.type = type;
		this.cardId = cardId;
		this.cartId = cartId;
	}

	public @NotNull String getAppId() {
		return appId;
	}

	public String getCardId() {
		return cardId;
	}

	public String getCartId() {
		return cartId;
	}

	public @NotNull String getContentType() {
		return contentType;
	}

	public @NotNull String getType() {
		return type;
	}

	public @NotNull String getUdId() {
		return udId;
	}

	public @NotNull UploadRequest copy(@Json(name = "appId") @NotNull String appId,
	                                   @Json(name = "udId") @NotNull String udId,
	                                   @Json(name = "contentType") @NotNull String contentType,
	                                   @Json(name = "type") @NotNull String type,
	                                   @Json(name = "cardId") String cardId,
	                                   @Json(name = "cartId") String cartId) {

		return new UploadRequest(appId, udId, contentType, type, cardId, cartId);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof UploadRequest)) return false;
		UploadRequest uploadRequest = (UploadRequest) other;
		// Compares all six fields through Intrinsics.areEqual, so two requests that both have a
		// null cardId match each other but not one with any non-null id.
		return Intrinsics.areEqual(appId, uploadRequest.appId) &&
				Intrinsics.areEqual(udId, uploadRequest.udId) &&
				Intrinsics.areEqual(contentType, uploadRequest.contentType) &&
				Intrinsics.areEqual(type, uploadRequest.type) &&
				Intrinsics.areEqual(cardId, uploadRequest.cardId) &&
				Intrinsics.areEqual(cartId, uploadRequest.cartId);
	}

	@Override
	public int hashCode() {
		return (((((appId == null ? 0 : appId.hashCode()) * 31 + (udId == null ? 0 : udId.hashCode())) * 31
				+ (contentType == null ? 0 : contentType.hashCode())) * 31
				+ (type == null ? 0 : type.hashCode())) * 31
				+ (cardId == null ? 0 : cardId.hashCode())) * 31
				+ (cartId == null ? 0 : cartId.hashCode());
	}

	@Override
	public @NotNull String toString() {
		return "UploadRequest(appId=" + appId + ", udId=" + udId + ", contentType=" + contentType +
				", type=" + type + ", cardId=" + cardId + ", cartId=" + cartId + ')';
	}
}
