package app.recycler.notify.adapter;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.recycler.notify.ContextListAdapter;
import app.recycler.notify.ItemClickListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter whose items live in a separate ContextListAdapter: the item count comes
 * from it, and the changes it reports reach the RecyclerView's observers.
 */
public abstract class ContextItemsAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Context context;
    private final ContextListAdapter<T> items;
    private final Map<Integer, ItemClickListener<? super VH>> viewClickListeners = new LinkedHashMap<>();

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

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        items.registerObserver(context, observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        items.unregisterObserver(observer);
        super.unregisterAdapterDataObserver(observer);
    }

    /**
     * An empty payload list means a full bind, as in the RecyclerView contract; otherwise the
     * payloads go to bindPartial.
     */
    @Override
    public void onBindViewHolder(final VH holder, int position, List<Object> payloads) {
        for (final Map.Entry<Integer, ItemClickListener<? super VH>> entry : viewClickListeners.entrySet()) {
            View view = holder.itemView.findViewById(entry.getKey());
            if (view != null) {
                view.setOnClickListener(v -> entry.getValue().onItemClicked(holder));
            }
        }
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindPartial(holder, position, payloads);
        }
    }

    /**
     * Clicks on the view with this id inside any item go to the listener with the item's holder.
     */
    public final void setViewClickListener(int viewId, ItemClickListener<? super VH> listener) {
        viewClickListeners.put(viewId, listener);
    }

    public void bindPartial(VH holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    /**
     * The view that shows the item's image, if the holder has one.
     */
    public View imageViewFor(VH holder) {
        return null;
    }
}
