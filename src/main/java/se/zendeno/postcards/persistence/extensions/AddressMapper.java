/*
 * Converts a recipient between its domain form and its stored form, in both directions. Only the
 * country code is kept in the stored form, so a caller of fromDatabase must resolve the matching
 * Country and pass it in.
 */
package se.zendeno.postcards.persistence.extensions;

import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.persistence.entity.PersistedRecipient;

public final class AddressMapper {
	/**
	 * Both arguments are checked for null first. The Country is used exactly as given, with
	 * nothing here comparing it to a stored code.
	 */
	public static final Recipient fromDatabase(PersistedRecipient $this$fromDatabase, Country country) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$fromDatabase, "$this$fromDatabase");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(country, "country");
		String nameCo = $this$fromDatabase.getNameCo();
		// a missing or blank c/o name becomes null
		return new Recipient($this$fromDatabase.getId(),
				$this$fromDatabase.getName(),
				(nameCo == null || kotlin.text.StringsKt.isBlank(nameCo)) ? null : $this$fromDatabase.getNameCo(),
				$this$fromDatabase.getStreetAddress(),
				$this$fromDatabase.getPostalCode(),
				$this$fromDatabase.getCity(),
				country);
	}

	/**
	 * Builds the stored form field by field. getName2 fills the slot after the name, and the last
	 * constructor argument is null, like the first two.
	 */
	public static final PersistedRecipient toDatabase(Recipient $this$toDatabase) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$toDatabase, "$this$toDatabase");
		// getId is not passed on, and only the country code is stored, so fromDatabase needs the
		// Country supplied again.
		return new PersistedRecipient(null,
				null,
				$this$toDatabase.getName(),
				$this$toDatabase.getName2(),
				$this$toDatabase.getStreetAddress(),
				$this$toDatabase.getPostalCode(),
				$this$toDatabase.getCity(),
				$this$toDatabase.getCountry().getCountryCode(),
				2,
				null);
	}
}
