package d.b.a.collections;

import java.util.Collections;
import java.util.List;

import kotlin.collections.m;
import kotlin.jvm.internal.Intrinsics;

public final class ListExtensionsKt {
    /**
     * Copies the iterable into a list and wraps it read-only, so callers cannot mutate the result.
     */
    public static final <T> List<T> toUnmodifiableList(Iterable<? extends T> iterable) {
        Intrinsics.f(iterable, "$this$toUnmodifiableList");
        List unmodifiableList = Collections.unmodifiableList(m.Y(iterable));
        Intrinsics.e(unmodifiableList, "Collections.unmodifiableList(this)");
        return unmodifiableList;
    }
}
