/*
 * Stateless pass-through usable as a mapping Function, a SingleTransformer or an
 * ObservableTransformer; each apply returns its input unchanged, so passing it to compose() leaves
 * the stream as it is.
 */
package com.melsanor.apputils.rxjava.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class IdentityTransformer<T> implements Function<T, T>, SingleTransformer<T, T>, ObservableTransformer<T, T> {

    @Override
    @NotNull
    public SingleSource<T> apply(@NotNull Single<T> upstream) {
        Intrinsics.checkNotNullParameter(upstream, "upstream");
        return upstream;
    }

    /**
     * A null value comes back as given.
     */
    @Override
    public T apply(T t) {
        return t;
    }

    @Override
    @NotNull
    public ObservableSource<T> apply(@NotNull Observable<T> upstream) {
        Intrinsics.checkNotNullParameter(upstream, "upstream");
        return upstream;
    }
}
