/*
 * A one-method hook that a view holder implements to be told it was recycled.
 */
package app.recycler.notify;

/**
 * A view holder that BaseRecyclerAdapter tells when it is recycled.
 */
public interface Detachable {
    void onDetached();
}
