/*
 * Carries the card sizes offered, read from the SupportedFormats JSON key as a list of CardSize
 * entries, each pairing a numeric FormatID with a FormatName. Both classes are immutable holders:
 * values are set once, copy makes a new instance, and equals and hashCode derive from every field.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SupportedCardSizesResponse {
	/**
	 * The list reference is kept as given, with no copy, so changes made to it elsewhere show
	 * through the getter and affect equality.
	 */
	private final @NotNull List<CardSize> supportedCardSizes;

	public SupportedCardSizesResponse(@Json(name = "SupportedFormats") @NotNull List<CardSize> supportedCardSizes) {
		this.supportedCardSizes = supportedCardSizes;
	}

	public @NotNull List<CardSize> getSupportedCardSizes() {
		return supportedCardSizes;
	}

	public @NotNull SupportedCardSizesResponse copy(@Json(name = "SupportedFormats") @NotNull List<CardSize> supportedCardSizes) {

		return new SupportedCardSizesResponse(supportedCardSizes);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof SupportedCardSizesResponse)) return false;
		SupportedCardSizesResponse supportedCardSizesResponse = (SupportedCardSizesResponse) other;
		// Delegates to List.equals through Intrinsics.areEqual, so two responses match only with
		// the same sizes in the same order.
		return Intrinsics.areEqual(supportedCardSizes, supportedCardSizesResponse.supportedCardSizes);
	}

	@Override
	public int hashCode() {
		return supportedCardSizes == null ? 0 : supportedCardSizes.hashCode();
	}

	@Override
	public @NotNull String toString() {
		return "SupportedCardSizesResponse(supportedCardSizes=" + supportedCardSizes + ')';
	}

	/**
	 * One size option, equal to another only when both id and name match, so the same id under two
	 * names counts as two different sizes.
	 */
	public static final class CardSize {
		private final int cardSizeId;
		private final @NotNull String cardSizeName;
		public CardSize(@Json(name = "FormatID") int cardSizeId,
		                @Json(name = "FormatName") @NotNull String cardSizeName) {
			this.cardSizeId = cardSizeId;
			this.cardSizeName = cardSizeName;
		}

		public int getCardSizeId() {
			return cardSizeId;
		}

		public @NotNull String getCardSizeName() {
			return cardSizeName;
		}

		public @NotNull CardSize copy(@Json(name = "FormatID") int cardSizeId,
		                              @Json(name = "FormatName") @NotNull String cardSizeName) {

			return new CardSize(cardSizeId, cardSizeName);
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof CardSize)) return false;
			CardSize formatResponse = (CardSize) other;
			return cardSizeId == formatResponse.cardSizeId &&
					Intrinsics.areEqual(cardSizeName, formatResponse.cardSizeName);
		}

		@Override
		public int hashCode() {
			// For id 3 and name "A" (hash 65) this gives 3*31 + 65 = 158; a null name adds 0.
			return Integer.hashCode(cardSizeId) * 31 + (cardSizeName == null ? 0 : cardSizeName.hashCode());
		}

		@Override
		public @NotNull String toString() {
			return "CardSize(cardSizeId=" + cardSizeId + ", cardSizeName=" + cardSizeName + ')';
		}
	}
}
