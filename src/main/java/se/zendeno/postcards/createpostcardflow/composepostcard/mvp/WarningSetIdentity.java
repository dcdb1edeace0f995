/*
 * Returns the collected warning set unchanged after a not-null check, so the final map step in the
 * warnings pipeline passes the set through as it is.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import io.reactivex.functions.Function;

import java.util.Set;

final class WarningSetIdentity<T, R> implements Function<Set<ContinueWarning>, Set<? extends ContinueWarning>> {
    public static final WarningSetIdentity INSTANCE = new WarningSetIdentity();

    @Override
    public final Set<ContinueWarning> apply(Set<ContinueWarning> it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        return it;
    }
}
