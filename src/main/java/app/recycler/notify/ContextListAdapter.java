/*
 * Keeps an immutable item list that subclasses fill through populateItems. refreshItems rebuilds
 * the list, diffs it against the current one with DiffUtil and forwards the result as range
 * notifications through ListUpdateProxy to the adapter's notify*2 methods. The list is loaded when
 * the first observer registers and emptied when the last one unregisters. A refresh is dropped
 * entirely while transactionDepth is above zero.
 */
package app.recycler.notify;

import android.content.Context;

import app.support.Stopwatch;
import app.support.StopwatchFactoryKt;
import com.melsanor.apputils.common.concurrent.MainThreadChecksKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ContextListAdapter<T> extends AdapterObservable {
    /**
     * Built once in the constructor and reused for every diff dispatch.
     */
    private final androidx.recyclerview.widget.ListUpdateCallback listUpdateCallback;
    /**
     * Starts empty, so getItemCount returns 0 until the first observer triggers loading.
     */
    private List<? extends T> items = kotlin.collections.CollectionsKt.emptyList();
    private Stopwatch tracer;
    /**
     * Any value above zero counts as an open transaction in isInTransaction.
     */
    private int transactionDepth;
    private boolean loggingEnabled;

    private final class ListUpdateProxy implements androidx.recyclerview.widget.ListUpdateCallback {
        @Override
        public void onRemoved(int position, int count) {
            ContextListAdapter.this.notifyItemRangeRemoved2(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            ContextListAdapter.this.notifyItemMoved2(fromPosition, toPosition);
        }

        @Override
        public void onInserted(int position, int count) {
            ContextListAdapter.this.notifyItemRangeInserted2(position, count);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            ContextListAdapter.this.notifyItemRangeChanged2(position, count, payload);
        }
    }

    public ContextListAdapter() {
        Stopwatch.Companion companion = Stopwatch.Companion;
        String simpleName = getClass().getSimpleName();
        // The tracer is named after the runtime subclass, so timings from different adapters can
        // be told apart.
        this.tracer = StopwatchFactoryKt.createStopwatch(companion, simpleName, false);
        this.listUpdateCallback = new ListUpdateProxy();
    }

    /**
     * Default-argument bridge: when bit 2 of the mask is set, canContainMoves becomes true, so
     * mask 2 calls refreshItems(context, true). A non-null last argument throws.
     */
    public static /* synthetic */ void refreshItemsDefault(ContextListAdapter contextListAdapter, Context context, boolean z, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: dispatchUpdates");
        } else if ((i & 2) != 0) {
            z = true;
        }
        contextListAdapter.refreshItems(context, z);
    }

    protected abstract androidx.recyclerview.widget.DiffUtil.Callback createDiffCallback(List<T> oldList, List<T> newList);

    protected abstract void populateItems(Context context, ArrayList<T> items);

    public void setItems(List<? extends T> items) {
        // Stored as an unmodifiable view, so callers of getItems cannot modify the adapter's list
        // through it.
        List unmodifiableList = Collections.unmodifiableList(ListExtKt.warnIfNotRandomAccess(items));
        this.items = unmodifiableList;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public boolean isLoggingEnabled() {
        return this.loggingEnabled;
    }

    @Override
    protected void onFirstObserverRegistered(Context context) {
        super.onFirstObserverRegistered(context);
        setItems(createItems(context));
    }

    @Override
    protected void onLastObserverUnregistered() {
        super.onLastObserverUnregistered();
        setItems(kotlin.collections.CollectionsKt.emptyList());
    }

    protected final List<T> createItems(Context context) {
        // The new list is presized from getCapacityHint, which by default is the current size; for
        // example, 20 current items give ArrayList(20).
        ArrayList<T> itemList = new ArrayList<>(getCapacityHint());
        populateItems(context, itemList);
        return itemList;
    }

    public void dispatchDiff(androidx.recyclerview.widget.DiffUtil.DiffResult diffResult) {
        diffResult.dispatchUpdatesTo(this.listUpdateCallback);
    }

    public final void refreshItems(Context context, boolean canContainMoves) {
        // Must be called on the main thread, the same thread the notifications are dispatched on.
        MainThreadChecksKt.assertMainThread();
        // Updates are skipped while a transaction is open.
        if (isInTransaction()) {
            if (isLoggingEnabled()) {
                timber.log.Timber.d("dispatchUpdates: Is in transaction, skipping updates", new Object[0]);
            }
            return;
        }
        Stopwatch tracer = this.tracer;
        tracer.start("dispatchUpdates");
        try {
            List<T> newItems = createItems(context);
            tracer.splitFormatted("Created %d items", new Object[]{Integer.valueOf(newItems.size())});
            // The diff is taken against the list that is still current, before it is replaced.
            // canContainMoves is passed to DiffUtil as its detectMoves flag.
            androidx.recyclerview.widget.DiffUtil.DiffResult diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(createDiffCallback(getItems(), newItems), canContainMoves);
            // This still logs the old size, because setItems has not run yet.
            tracer.splitFormatted("Calculated diff (%d -> %d)", new Object[]{Integer.valueOf(getItems().size()), Integer.valueOf(newItems.size())});
            // The new list is stored before the diff is dispatched, so getItemCount already
            // matches the notified changes.
            setItems(newItems);
            dispatchDiff(diffResult);
            tracer.split("Dispatched updates");
        } finally {
            // The tracer is ended even if populateItems or the diff callback throws. In that case
            // the items stay unchanged, because setItems is never reached.
            tracer.end();
        }
    }

    /**
     * Override to presize the list that populateItems fills.
     */
    protected int getCapacityHint() {
        return getItems().size();
    }

    public final T getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Delegates to List.get, so a position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public T getItemAt(int position) {
        return getItems().get(position);
    }

    public List<T> getItems() {
        return (List<T>) this.items;
    }

    public final boolean isInTransaction() {
        return this.transactionDepth > 0;
    }
}
