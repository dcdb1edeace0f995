/*
 * Single-row RxJava map step used by getRecipientById. It resolves the row's country code through
 * the supplied function and passes the row and the resulting Country to
 * AddressMapper.fromDatabase.
 */
package se.zendeno.postcards.persistence;

import io.reactivex.functions.Function;

import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.persistence.entity.PersistedRecipient;
import se.zendeno.postcards.persistence.extensions.AddressMapper;

final class RecipientMapper implements Function<PersistedRecipient, Recipient> {
    /**
     * Country lookup from getRecipientById, called once for each emitted row.
     */
    final kotlin.jvm.functions.Function1 $getCountryFromCountryCode;

    RecipientMapper(kotlin.jvm.functions.Function1 getCountryFromCountryCode) {
        this.$getCountryFromCountryCode = getCountryFromCountryCode;
    }

    @Override
    public final Recipient apply(PersistedRecipient persistedRecipient) {
        // A null row fails here with a null-parameter exception before the lookup runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(persistedRecipient, "it");
        return AddressMapper.fromDatabase(persistedRecipient, (Country) this.$getCountryFromCountryCode.invoke(persistedRecipient.getCountryIsoCode()));
    }
}
