/*
 * Long-click counterpart of ItemClickListener, typed by holder so the listener gets the concrete
 * holder directly.
 */
package app.recycler.notify;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives long clicks on a bound view holder; the result tells whether the long click was
 * consumed.
 */
public interface ItemLongClickListener<VH extends RecyclerView.ViewHolder> {
    boolean onItemLongClicked(VH holder);
}
