/*
 * Stateless mapper that wraps a support-email resource id in Optional.Present, so the presenter
 * can tell it apart from the Empty result of a failed redeem.
 */
package se.zendeno.postcards.redeemcodeflow.email.mvp;

import app.support.Optional;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ToResultMapper<T, R> implements Function<Integer, Optional<? extends Integer>> {
    public static final ToResultMapper INSTANCE = new ToResultMapper();

    public final Optional<Integer> apply(Integer it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Optional.Companion companion = Optional.Companion;
        return new Optional.Present<>(it);
    }
}
