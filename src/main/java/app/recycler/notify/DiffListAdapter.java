/*
 * Holds an immutable item list that is replaced by diffing. setItems builds a DiffUtil result from
 * the subclass callback returned by calculateDiff, comparing the stored list with the new one.
 * applyItems then stores the new list, runs the onItemsChanged hook and dispatches the changes to
 * this adapter. Both entry points must run on the main thread.
 */
package app.recycler.notify;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.support.Stopwatch;
import app.support.StopwatchFactoryKt;
import com.melsanor.apputils.common.concurrent.MainThreadChecksKt;

import java.util.Collections;
import java.util.List;

public abstract class DiffListAdapter<VH extends RecyclerView.ViewHolder, T> extends BaseRecyclerAdapter<VH> {
    private List<? extends T> items = kotlin.collections.CollectionsKt.emptyList();
    private Stopwatch tracer;

    protected DiffListAdapter(Context context) {
        super(context);
        Stopwatch.Companion companion = Stopwatch.Companion;
        String simpleName = getClass().getSimpleName();
        this.tracer = StopwatchFactoryKt.createStopwatch(companion, simpleName, false);
    }

    /**
     * Default-argument bridge: when bit 2 of the mask is set, detectMoves becomes true. A non-null
     * last argument throws.
     */
    public static /* synthetic */ void setItemsDefault(DiffListAdapter diffListAdapter, List list, boolean z, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setItems");
        } else if ((i & 2) != 0) {
            z = true;
        }
        diffListAdapter.setItems(list, z);
    }

    public abstract androidx.recyclerview.widget.DiffUtil.Callback calculateDiff(List<? extends T> oldList, List<? extends T> newList);

    /**
     * Hook that runs after the new list is stored but before any notification is dispatched.
     */
    protected void onItemsChanged(List<? extends T> previousItems, List<? extends T> newItems) {
    }

    private final void storeItems(List<? extends T> items) {
        // The previous list is read before it is overwritten, so the hook receives both lists.
        List previousItems = this.items;
        List newItems = Collections.unmodifiableList(ListExtKt.warnIfNotRandomAccess(items));
        this.items = newItems;
        onItemsChanged(previousItems, newItems);
    }

    public final List<T> getItems() {
        return (List<T>) this.items;
    }

    public final void applyItems(List<? extends T> items, androidx.recyclerview.widget.DiffUtil.DiffResult diffResult) {
        MainThreadChecksKt.assertMainThread();
        storeItems(items);
        // A null diff falls back to a full notifyDataSetChanged, so callers without a diff result
        // can still replace the list.
        if (diffResult == null) {
            notifyDataSetChanged();
        } else {
            diffResult.dispatchUpdatesTo(this);
        }
    }

    public final void setItems(List<? extends T> items, boolean detectMoves) {
        ListExtKt.warnIfNotRandomAccess(items);
        MainThreadChecksKt.assertMainThread();
        Stopwatch tracer = this.tracer;
        tracer.start("dispatchUpdates");
        try {
            // this.items is read here, before applyItems replaces it, so the diff runs from the
            // old list to the new one.
            androidx.recyclerview.widget.DiffUtil.DiffResult diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(calculateDiff(this.items, items), detectMoves);
            this.tracer.splitFormatted("Calculated diff (%d -> %d)", new Object[]{Integer.valueOf(this.items.size()), Integer.valueOf(items.size())});
            applyItems(items, diffResult);
            this.tracer.split("Dispatched updates");
        } finally {
            tracer.end();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
