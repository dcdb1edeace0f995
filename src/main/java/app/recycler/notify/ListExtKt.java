/*
 * A diagnostic pass-through for lists that will be read by index: it never changes or copies the
 * list, and only logs a Timber warning.
 */
package app.recycler.notify;

import java.util.List;
import java.util.RandomAccess;

public final class ListExtKt {
    /**
     * Returns the list itself; a list without RandomAccess, whose get(index) may be slow, is only
     * reported with a warning.
     */
    public static final <T> List<T> warnIfNotRandomAccess(List<T> list) {
        if (!(list instanceof RandomAccess)) {
            timber.log.Timber.w("%s is not RandomAccess", list.getClass().getName());
        }
        return list;
    }
}
