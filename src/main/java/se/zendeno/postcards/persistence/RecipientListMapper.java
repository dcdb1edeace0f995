/*
 * RxJava map step behind RecipientRepository.getAllRecipients. It converts each emitted list of
 * persisted rows into Recipients, resolving every row's country code through the caller's function
 * before AddressMapper.fromDatabase runs. Rows keep their query order.
 */
package se.zendeno.postcards.persistence;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.persistence.entity.PersistedRecipient;
import se.zendeno.postcards.persistence.extensions.AddressMapper;

final class RecipientListMapper<T, R> implements Function<List<PersistedRecipient>, List<Recipient>> {
    /**
     * Country lookup captured from getAllRecipients. It is called once per row on each emission,
     * so it should be cheap and free of side effects.
     */
    final kotlin.jvm.functions.Function1 $getCountryFromCountryCode;

    RecipientListMapper(kotlin.jvm.functions.Function1 getCountryFromCountryCode) {
        this.$getCountryFromCountryCode = getCountryFromCountryCode;
    }

    @Override
    public final List<Recipient> apply(List<PersistedRecipient> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "recipients");
        // Sized to the incoming list, so an emission of zero rows maps to an empty list, not an
        // error.
        ArrayList<Recipient> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PersistedRecipient persistedRecipient : list) {
            arrayList.add(AddressMapper.fromDatabase(persistedRecipient, (Country) this.$getCountryFromCountryCode.invoke(persistedRecipient.getCountryIsoCode())));
        }
        return arrayList;
    }
}
