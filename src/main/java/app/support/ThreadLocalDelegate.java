/*
 * A ThreadLocal that also acts as a Kotlin read/write property delegate: reading calls get and
 * writing calls set, so each thread sees its own value.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

final class ThreadLocalDelegate<T extends Object> extends ThreadLocal<T> implements ReadWriteProperty<Object, T> {
    private final Function0<T> initializer;

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        return get();
    }

    @Override
    protected T initialValue() {
        // Runs on a thread's first get when that thread has not set a value; a null initializer
        // gives null.
        Function0<T> initializer = this.initializer;
        return initializer != null ? initializer.invoke() : null;
    }

    public ThreadLocalDelegate(Function0<? extends T> initializer) {
        this.initializer = (Function0<T>) initializer;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        set(value);
    }
}
