/*
 * Builds the JSON body for updating a device record: deviceId and appId are required, while email,
 * newsletter choice and language may be null. Besides the plain constructor and copy, two
 * mask-driven entry points let callers leave arguments out. The synthetic constructor nulls each
 * optional field whose bit is set, and copy$default keeps the current request's value for each set
 * bit before delegating to copy. Equality, hashing and text output cover all five fields.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UpdateDeviceRequest {
	private final @NotNull String deviceId;
	private final @NotNull String appId;
	private final String email;
	/**
	 * A Boolean object rather than boolean, so it has three states: true, false, or null when no
	 * choice is given.
	 */
	private final Boolean newsletter;
	private final String language;

	public UpdateDeviceRequest(@Json(name = "UdId") @NotNull String deviceId,
	                           @Json(name = "AppId") @NotNull String appId,
	                           @Json(name = "Email") String email,
	                           @Json(name = "Newsletter") Boolean newsletter,
	                           @Json(name = "Language") String language) {
		this.deviceId = deviceId;
		this.appId = appId;
		this.email = email;
		this.newsletter = newsletter;
		this.language = language;
	}

	/**
	 * Bits 4, 8 and 16 of the mask give email, newsletter and language their null default.
	 */
	public /* synthetic */ UpdateDeviceRequest(String deviceId, String appId, String email, Boolean newsletter,
	                                           String language, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
		// Bits 1 and 2 are not tested, so deviceId and appId always pass through; for mask 12 (4 +
		// 8) email and newsletter become null while the given language is kept.
		this(deviceId, appId, (mask & 4) != 0 ? null : email, (mask & 8) != 0 ? null : newsletter,
				(mask & 16) != 0 ? null : language);
	}

	/**
	 * Each set bit of the mask keeps the value of the given request.
	 */
	public static /* synthetic */ UpdateDeviceRequest copy$default(UpdateDeviceRequest request, String deviceId, String appId,
	                                                               String email, Boolean newsletter, String language,
	                                                               int mask, Object marker) {
		// For mask 30 (2 + 4 + 8 + 16) only deviceId takes the new argument and the other four
		// fields come from request; mask 0 uses every argument as given.
		return request.copy((mask & 1) != 0 ? request.deviceId : deviceId, (mask & 2) != 0 ? request.appId : appId,
				(mask & 4) != 0 ? request.email : email, (mask & 8) != 0 ? request.newsletter : newsletter,
				(mask & 16) != 0 ? request.language : language);
	}

	public @NotNull String getAppId() {
		return appId;
	}

	public @NotNull String getDeviceId() {
		return deviceId;
	}

	public String getEmail() {
		return email;
	}

	public String getLanguage() {
		return language;
	}

	public Boolean getNewsletter() {
		return newsletter;
	}

	public @NotNull UpdateDeviceRequest copy(@Json(name = "UdId") @NotNull String deviceId,
	                                         @Json(name = "AppId") @NotNull String appId,
	                                         @Json(name = "Email") String email,
	                                         @Json(name = "Newsletter") Boolean newsletter,
	                                         @Json(name = "Language") String language) {

		return new UpdateDeviceRequest(deviceId, appId, email, newsletter, language);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof UpdateDeviceRequest)) return false;
		UpdateDeviceRequest updateDeviceRequest = (UpdateDeviceRequest) other;
		return Intrinsics.areEqual(deviceId, updateDeviceRequest.deviceId) &&
				Intrinsics.areEqual(appId, updateDeviceRequest.appId) &&
				Intrinsics.areEqual(email, updateDeviceRequest.email) &&
				Intrinsics.areEqual(newsletter, updateDeviceRequest.newsletter) &&
				Intrinsics.areEqual(language, updateDeviceRequest.language);
	}

	@Override
	public int hashCode() {
		// Folds the five fields with multiplier 31, with null counting as 0; a null newsletter and
		// Boolean.FALSE therefore hash differently and never compare equal.
		return ((((deviceId == null ? 0 : deviceId.hashCode()) * 31 + (appId == null ? 0 : appId.hashCode())) * 31
				+ (email == null ? 0 : email.hashCode())) * 31
				+ (newsletter == null ? 0 : newsletter.hashCode())) * 31
				+ (language == null ? 0 : language.hashCode());
	}

	@Override
	public @NotNull String toString() {
		return "UpdateDeviceRequest(deviceId=" + deviceId + ", appId=" + appId + ", email=" + email +
				", newsletter=" + newsletter + ", language=" + language + ')';
	}
}
