/*
 * RxJava map step behind RecipientRepository.getRecipientsSnapshot. It behaves like the other list
 * mappers: each row's country code goes through the caller's lookup, and
 * AddressMapper.fromDatabase then builds one Recipient per row, keeping the rows in order.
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

final class RecipientListSnapshotMapper<T, R> implements Function<List<PersistedRecipient>, List<Recipient>> {
    /**
     * Country lookup captured from getRecipientsSnapshot; it is called with each row's country ISO
     * code.
     */
    final kotlin.jvm.functions.Function1 $getCountryFromCountryCode;

    RecipientListSnapshotMapper(kotlin.jvm.functions.Function1 getCountryFromCountryCode) {
        this.$getCountryFromCountryCode = getCountryFromCountryCode;
    }

    @Override
    public final List<Recipient> apply(List<PersistedRecipient> list) {
        // A null list fails here with a null-parameter exception before any row is mapped.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "recipientsList");
        // Preset to the list size; an empty snapshot gives an empty result.
        ArrayList<Recipient> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PersistedRecipient persistedRecipient : list) {
            arrayList.add(AddressMapper.fromDatabase(persistedRecipient, (Country) this.$getCountryFromCountryCode.invoke(persistedRecipient.getCountryIsoCode())));
        }
        return arrayList;
    }
}
