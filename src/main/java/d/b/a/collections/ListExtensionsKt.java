/*
 * Turns any Iterable into a read-only List. toList copies the elements first, so later changes to
 * the source do not show through, and mutating calls on the result throw
 * UnsupportedOperationException.
 */
package d.b.a.collections;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ListExtensionsKt {
    public static final <T> List<T> toUnmodifiableList(Iterable<? extends T> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "$this$toUnmodifiableList");
        List unmodifiableList = Collections.unmodifiableList(CollectionsKt.toList(iterable));
        Intrinsics.checkNotNullExpressionValue(unmodifiableList, "Collections.unmodifiableList(this)");
        return unmodifiableList;
    }
}
