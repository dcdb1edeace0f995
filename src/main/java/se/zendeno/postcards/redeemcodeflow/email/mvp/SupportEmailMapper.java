/*
 * Stateless mapper from a Region to the email resource id in its contact info, obtained through
 * RegionContactInfoKt.toContactInfo. RedeemByEmailModelImpl applies it to every current-region
 * value.
 */
package se.zendeno.postcards.redeemcodeflow.email.mvp;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Region;
import se.zendeno.postcards.profile.contact.mvp.RegionContactInfoKt;

final class SupportEmailMapper<T, R> implements Function<Region, Integer> {
    public static final SupportEmailMapper INSTANCE = new SupportEmailMapper();

    public final Integer apply(Region it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return RegionContactInfoKt.toContactInfo(it).getEmail();
    }
}
