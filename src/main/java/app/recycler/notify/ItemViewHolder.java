/*
 * Abstract so that each list defines its own holder; it adds nothing to RecyclerView.ViewHolder
 * beyond passing the item view up.
 */
package app.recycler.notify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view holder for the list adapters: a RecyclerView.ViewHolder over one item view.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
