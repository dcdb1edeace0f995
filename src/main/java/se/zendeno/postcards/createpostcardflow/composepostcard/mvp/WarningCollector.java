/*
 * Accumulator for collect: it adds each emitted warning to the set being built, so a warning
 * emitted twice appears only once; the not-null check throws on a null warning.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

final class WarningCollector<T1, T2> implements io.reactivex.functions.BiConsumer<Set<ContinueWarning>, ContinueWarning> {
    public static final WarningCollector INSTANCE = new WarningCollector();

    @Override
    public final void accept(Set<ContinueWarning> set, ContinueWarning warning) {
        Intrinsics.checkNotNullExpressionValue(warning, "warning");

        set.add(warning);
    }
}
