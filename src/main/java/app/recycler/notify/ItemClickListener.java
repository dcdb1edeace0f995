/*
 * A click callback typed by holder class, so listeners receive the concrete holder without
 * casting.
 */
package app.recycler.notify;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives clicks on a bound view holder; BaseRecyclerAdapter calls it only while the holder has
 * an adapter position.
 */
public interface ItemClickListener<VH extends RecyclerView.ViewHolder> {
    void onItemClicked(VH holder);
}
