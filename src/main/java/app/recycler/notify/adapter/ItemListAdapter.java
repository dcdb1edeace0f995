/*
 * Holds one list and a single forwarding observer. Attaching to a RecyclerView registers the
 * forwarder with the list, detaching unregisters it, and each list event becomes the matching
 * notify call on this adapter. refreshItems only asks the list to rebuild, and any visible change
 * arrives through the forwarder.
 */
package app.recycler.notify.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.notify.BaseRecyclerAdapter;
import app.recycler.notify.ContextListAdapter;

/**
 * Recycler adapter whose rows come from a ContextListAdapter: the list is observed while the
 * adapter is attached to a RecyclerView, and its change events are passed on to the RecyclerView.
 */
public abstract class ItemListAdapter<L extends ContextListAdapter<?>, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<VH> {
    private final L items;

    /**
     * One observer instance lives as long as the adapter, so unregisterObserver receives the same
     * object that was registered.
     */
    private final RecyclerView.AdapterDataObserver forwarder = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    public ItemListAdapter(Context context, L items) {
        super(context);
        this.items = items;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it are seen by this adapter.
     */
    public final L item() {
        return items;
    }

    /**
     * Rebuilds the list's items; the changes reach the RecyclerView while it is attached.
     */
    public final void refreshItems(Context context, boolean canContainMoves) {
        items.refreshItems(context, canContainMoves);
    }

    @Override
    public int getItemCount() {
        return items.getItemCount();
    }

    /**
     * The list builds its items when its first observer registers, so the whole data set is
     * reported as changed then.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        items.registerObserver(context, forwarder);
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After this the list's changes no longer reach the adapter until it is attached again,
        // although getItemCount still reads the list directly.
        items.unregisterObserver(forwarder);
    }
}
