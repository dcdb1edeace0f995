/*
 * Identity function for flatMapMaybe in the missing-image pipeline: it returns the Maybe from the
 * zip step unchanged, so flatMapMaybe emits the MISSING_IMAGE warning, if present, as its own
 * item.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

final class MissingImageWarningFlattener<T, R> implements Function<Maybe<ContinueWarning>, MaybeSource<? extends ContinueWarning>> {
    public static final MissingImageWarningFlattener INSTANCE = new MissingImageWarningFlattener();

    @Override
    public final MaybeSource<? extends ContinueWarning> apply(Maybe<ContinueWarning> it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        return it;
    }
}
