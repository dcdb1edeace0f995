/*
 * Lets a view holder choose its own divider flags when FixedDividerDelegate is used.
 */
package app.recycler.notify;

public interface DividerProvider {
    int getDividerType();
}
