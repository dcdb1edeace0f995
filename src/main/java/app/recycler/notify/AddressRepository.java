/*
 * One boolean query that a view holder implements and the adapter's recycle-failure handling
 * reads.
 */
package app.recycler.notify;

/**
 * A view holder that decides itself whether it may be recycled after RecyclerView failed to
 * recycle it (BaseRecyclerAdapter.onFailedToRecycleView).
 */
public interface AddressRepository {
    boolean canRecycle();
}
