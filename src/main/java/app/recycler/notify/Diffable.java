/*
 * Lets list items report whether another item is the same entity and whether it has equal content.
 */
package app.recycler.notify;

public interface Diffable<T> {
    boolean isSameContent(T other);

    boolean isSameItem(T other);
}
