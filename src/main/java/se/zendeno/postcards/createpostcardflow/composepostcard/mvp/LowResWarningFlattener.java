/*
 * Identity function for flatMapMaybe: the zip step yields a Maybe of a warning, and returning it
 * unchanged lets flatMapMaybe subscribe to it, so a low-resolution warning, if any, becomes the
 * pipeline's own item.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

final class LowResWarningFlattener<T, R> implements Function<Maybe<ContinueWarning>, MaybeSource<? extends ContinueWarning>> {
    public static final LowResWarningFlattener INSTANCE = new LowResWarningFlattener();

    @Override
    public final MaybeSource<? extends ContinueWarning> apply(Maybe<ContinueWarning> it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        return it;
    }
}
