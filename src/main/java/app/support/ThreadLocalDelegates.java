/*
 * Makes a property delegate whose value is kept per thread, starting on each thread with what the
 * supplier returns.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadWriteProperty;

public final class ThreadLocalDelegates {
    public static final <T extends Object> ReadWriteProperty<Object, T> threadLocal(Function0<? extends T> initialValueSupplier) {
        return new ThreadLocalDelegate<T>(initialValueSupplier);
    }
}
