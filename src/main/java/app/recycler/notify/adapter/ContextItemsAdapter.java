/*
 * Bridges a RecyclerView to an item list it does not own. Registering an observer on the adapter
 * also registers it on the list, so the list's change events reach the RecyclerView directly, and
 * unregistering undoes both. Each bind first attaches the stored click and long-click listeners to
 * the holder, then binds fully or partially depending on the payloads. Listeners live on the
 * adapter and are reattached on every bind.
 */
package app.recycler.notify.adapter;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.recycler.notify.ContextListAdapter;
import app.recycler.notify.ItemClickListener;
import app.recycler.notify.ItemLongClickListener;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A RecyclerView adapter whose items live in a separate ContextListAdapter: the item count comes
 * from it, and the changes it reports reach the RecyclerView's observers.
 */
public abstract class ContextItemsAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Context context;
    private final ContextListAdapter<T> items;
    /**
     * Keyed by view id in insertion order; putting an id again replaces its listener but keeps its
     * place in the iteration.
     */
    private final LinkedHashMap<Integer, ItemClickListener<? super VH>> clickListeners = new LinkedHashMap<>();
    /**
     * Only one long-click listener is kept: each addLongClickListener call replaces the previous
     * one.
     */
    private ItemLongClickListener<? super VH> longClickListener;
    private ItemClickListener<? super VH> itemClickListener;

    public ContextItemsAdapter(Context context, ContextListAdapter<T> items) {
        this.context = context;
        this.items = items;
    }

    public ContextListAdapter<T> currentItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.getItemCount();
    }

    /**
     * Registration is done twice: super keeps RecyclerView's own bookkeeping, and the list gets
     * the same observer, together with the context, so its change events go straight to the
     * RecyclerView.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        items.registerObserver(context, observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Unregisters from the list first, the reverse of the order used in
        // registerAdapterDataObserver.
        items.unregisterObserver(observer);
        super.unregisterAdapterDataObserver(observer);
    }

    /**
     * An empty payload list means a full bind, as in the RecyclerView contract; otherwise the
     * payloads go to bindPartial.
     */
    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // Listeners are reattached on every bind, so a recycled holder picks up the current ones,
        // and a listener set after a holder was bound reaches it on its next bind.
        bindListeners(holder);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindPartial(holder, position, payloads);
        }
    }

    /**
     * By default a partial bind ignores the payloads and falls back to the full two-argument bind;
     * subclasses override it to update only the changed part of the view.
     */
    public void bindPartial(VH holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    /**
     * The view that shows the item's image, if the holder has one.
     */
    public View imageViewFor(VH holder) {
        // Returns null unless a subclass overrides it, which means the holder has no image view.
        return null;
    }

    /**
     * Clicks on the view with this id in each bound holder go to the listener; a later listener
     * for the same id replaces the earlier one.
     */
    public final void addClickListener(int viewId, ItemClickListener<? super VH> listener) {
        clickListeners.put(viewId, listener);
    }

    /**
     * Clicks on each bound holder's item view go to the listener.
     */
    public final void setOnItemClickListener(ItemClickListener<? super VH> listener) {
        itemClickListener = listener;
    }

    /**
     * Long clicks on each bound holder's item view go to the listener.
     */
    public final void addLongClickListener(ItemLongClickListener<? super VH> listener) {
        longClickListener = listener;
    }

    /**
     * A holder that has lost its adapter position ignores clicks and reports long clicks as not
     * consumed.
     */
    private void bindListeners(VH holder) {
        for (java.util.Map.Entry<Integer, ItemClickListener<? super VH>> entry : clickListeners.entrySet()) {
            // A holder whose layout lacks the id is skipped, so one listener map can serve view
            // types with different layouts.
            View target = holder.itemView.findViewById(entry.getKey());
            ItemClickListener<? super VH> listener = entry.getValue();
            if (target != null) {
                target.setOnClickListener(v -> {
                    // The position is checked when the click happens, not at bind time, because a
                    // click can arrive after the item was removed but before the next layout
                    // rebinds the view.
                    if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(holder);
                    }
                });
            }
        }
        // Copied to a local so each lambda keeps the listener that was current at bind time, even
        // if the setter is called again later.
        ItemClickListener<? super VH> itemListener = itemClickListener;
        if (itemListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemListener.onItemClicked(holder);
                }
            });
        }
        ItemLongClickListener<? super VH> longListener = longClickListener;
        if (longListener != null) {
            holder.itemView.setOnLongClickListener(v ->
                    holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION && longListener.onItemLongClicked(holder));
        }
    }
}
