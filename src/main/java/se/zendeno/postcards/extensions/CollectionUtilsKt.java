/*
 * Returns the list itself when it implements RandomAccess, and otherwise copies it into a new
 * ArrayList presized to the list's size, so an ArrayList comes back unchanged and a LinkedList
 * comes back as a copy.
 */
package se.zendeno.postcards.extensions;

import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionUtilsKt {
    public static final <T> List<T> ensureRandomAccess(List<? extends T> ensureRandomAccess) {
        Intrinsics.checkNotNullParameter(ensureRandomAccess, "$this$ensureRandomAccess");
        List<T> list = ensureRandomAccess instanceof RandomAccess ? (List<T>) ensureRandomAccess : null;
        if (list == null) {
            list = new ArrayList<>(ensureRandomAccess.size());
            list.addAll(ensureRandomAccess);
        }
        return list;
    }
}
