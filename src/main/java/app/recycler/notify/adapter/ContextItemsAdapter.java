package app.recycler.notify.adapter;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.recycler.notify.ContextListAdapter;
import java.util.List;

/**
 * A RecyclerView adapter whose items live in a separate ContextListAdapter: the item count comes
 * from it, and the changes it reports reach the RecyclerView's observers.
 */
public abstract class ContextItemsAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Context context;
    private final ContextListAdapter<T> items;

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
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindPartial(holder, position, payloads);
        }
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
