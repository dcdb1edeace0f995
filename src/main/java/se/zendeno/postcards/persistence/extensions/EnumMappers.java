/*
 * Translates card-size and postcard-state enums between the domain layer and the persistence
 * layer, mapping each constant to the constant of the same name. Each pair of functions is a round
 * trip: toCardSizeName(toPersistedCardSizeName(A51)) gives A51 again.
 */
package se.zendeno.postcards.persistence.extensions;

import kotlin.NoWhenBranchMatchedException;

import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.persistence.entity.PersistedCardSizeName;
import se.zendeno.postcards.persistence.entity.PersistedPostcardState;

public final class EnumMappers {
	public static final PostcardSizeName toCardSizeName(PersistedCardSizeName $this$toCardSizeName) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$toCardSizeName, "$this$toCardSizeName");
		// The cases are listed in a different order from the reverse mapping, which does not
		// matter because each constant is matched by name.
		switch ($this$toCardSizeName) {
		case A6:
			return PostcardSizeName.A6;
		case A4:
			return PostcardSizeName.A4;
		case A51:
			return PostcardSizeName.A51;
		case A5:
			return PostcardSizeName.A5;
		}
		// Reached only if the persisted enum has a constant that no case lists, so the mapping
		// fails instead of returning null.
		throw new NoWhenBranchMatchedException();
	}

	public static final PersistedCardSizeName toPersistedCardSizeName(PostcardSizeName $this$toPersistedCardSizeName) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$toPersistedCardSizeName, "$this$toPersistedCardSizeName");
		switch ($this$toPersistedCardSizeName) {
		case A6:
			return PersistedCardSizeName.A6;
		case A5:
			return PersistedCardSizeName.A5;
		case A51:
			return PersistedCardSizeName.A51;
		case A4:
			return PersistedCardSizeName.A4;
		}
		throw new NoWhenBranchMatchedException();
	}

	/**
	 * Sent, draft and in-cart states keep their names when stored, so stored values read back
	 * through toPostcardState unchanged.
	 */
	public static final PersistedPostcardState toPersistedState(PostcardState $this$toPersistedState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$toPersistedState, "$this$toPersistedState");
		switch ($this$toPersistedState) {
		case SENT:
			return PersistedPostcardState.SENT;
		case DRAFT:
			return PersistedPostcardState.DRAFT;
		case IN_CART:
			return PersistedPostcardState.IN_CART;
		}
		throw new NoWhenBranchMatchedException();
	}

	public static final PostcardState toPostcardState(PersistedPostcardState $this$toPostcardState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$toPostcardState, "$this$toPostcardState");
		switch ($this$toPostcardState) {
		case SENT:
			return PostcardState.SENT;
		case DRAFT:
			return PostcardState.DRAFT;
		case IN_CART:
			return PostcardState.IN_CART;
		}
		// As in the other three mappings, an unlisted constant ends here with an exception.
		throw new NoWhenBranchMatchedException();
	}
}
