package se.zendeno.postcards.persistence;

import io.reactivex.e0.l;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.m;

import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.persistence.entity.PersistedRecipient;
import se.zendeno.postcards.persistence.extensions.AddressMapper;

/**
 * Maps the rows returned for a set of ids in the order the DAO gives them, which need not match
 * the order of the requested ids.
 */
final class RecipientIdsMapper<T, R> implements l<List<PersistedRecipient>, List<Recipient>> {
    final kotlin.jvm.functions.Function1 $getCountryFromCountryCode;

    RecipientIdsMapper(kotlin.jvm.functions.Function1 getCountryFromCountryCode) {
        this.$getCountryFromCountryCode = getCountryFromCountryCode;
    }

    @Override
    public final List<Recipient> apply(List<PersistedRecipient> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "recipients");
        ArrayList<Recipient> arrayList = new ArrayList<>(m.n(list, 10));
        for (PersistedRecipient persistedRecipient : list) {
            arrayList.add(AddressMapper.fromDatabase(persistedRecipient, (Country) this.$getCountryFromCountryCode.o(persistedRecipient.getCountryIsoCode())));
        }
        return arrayList;
    }
}
