/*
 * RxJava map step used by RecipientRepository.getRecipientsByIds to turn persisted recipient rows
 * into app Recipients. For each row it resolves the country ISO code through the supplied
 * function, then lets AddressMapper build the Recipient. Output order follows input order.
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

final class RecipientIdsMapper<T, R> implements Function<List<PersistedRecipient>, List<Recipient>> {
    /**
     * Lookup from country code to Country, supplied by the caller. Its result is cast with no null
     * check, so an unknown code is left for AddressMapper.fromDatabase to handle.
     */
    final kotlin.jvm.functions.Function1 $getCountryFromCountryCode;

    RecipientIdsMapper(kotlin.jvm.functions.Function1 getCountryFromCountryCode) {
        this.$getCountryFromCountryCode = getCountryFromCountryCode;
    }

    @Override
    public final List<Recipient> apply(List<PersistedRecipient> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "recipients");
        // The capacity is preset to the input size; an empty input yields an empty list.
        ArrayList<Recipient> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PersistedRecipient persistedRecipient : list) {
            arrayList.add(AddressMapper.fromDatabase(persistedRecipient, (Country) this.$getCountryFromCountryCode.invoke(persistedRecipient.getCountryIsoCode())));
        }
        return arrayList;
    }
}
