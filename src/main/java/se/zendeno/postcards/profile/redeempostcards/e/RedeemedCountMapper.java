/*
 * Rx mapping step that turns a UserInformation emission into its credit balance; the shared MAPPER
 * instance is reused, since the mapper holds no state.
 */
package se.zendeno.postcards.profile.redeempostcards.e;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.UserInformation;

final class RedeemedCountMapper<T, R> implements Function<UserInformation, Integer> {

    public static final RedeemedCountMapper MAPPER = new RedeemedCountMapper<>();

    @Override
    public final Integer apply(UserInformation it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getCreditBalance();
    }
}
