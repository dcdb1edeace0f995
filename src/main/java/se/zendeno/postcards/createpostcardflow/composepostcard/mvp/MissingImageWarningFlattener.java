package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import io.reactivex.e0.l;
import io.reactivex.k;
import io.reactivex.o;

/**
 * Turns the Maybe from the missing-image check into the source that gets merged.
 */
final class MissingImageWarningFlattener<T, R> implements l<k<ContinueWarning>, o<? extends ContinueWarning>> {
    public static final MissingImageWarningFlattener INSTANCE = new MissingImageWarningFlattener();

    @Override
    public final o<? extends ContinueWarning> apply(k<ContinueWarning> it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        return it;
    }
}
