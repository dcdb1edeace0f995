/*
 * Kotlin function reference to AddressRepository's (Throwable, int) constructor, which
 * RetryHandler's zipWith calls to pair each error with its attempt number.
 */
package com.melsanor.apputils.rxjava.util;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class RetryErrorFactory extends FunctionReferenceImpl implements Function2 {
    public final AddressRepository create(@NotNull Throwable p1, int p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new AddressRepository(p1, p2);
    }

    RetryErrorFactory() {
        super(2, AddressRepository.class, "<init>", "<init>(Ljava/lang/Throwable;I)V", 0);
    }

    public Object invoke(Object error, Object retry) {
        // The attempt number arrives boxed from Flowable.range and is unboxed through Number.
        return this.create((Throwable)error, ((Number)retry).intValue());
    }

    public static final RetryErrorFactory instance = new RetryErrorFactory();
}
