/*
 * Stateless RxJava mapper that reduces a CreditBalance to its isSuccess flag.
 * RedeemByEmailModelImpl.redeemByEmail uses its shared INSTANCE.
 */
package se.zendeno.postcards.redeemcodeflow.email.mvp;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.CreditBalance;

final class EmailExistsMapper<T, R> implements Function<CreditBalance, Boolean> {
    public static final EmailExistsMapper INSTANCE = new EmailExistsMapper();

    public final Boolean apply(CreditBalance it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isSuccess();
    }
}
