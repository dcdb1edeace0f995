/*
 * Base adapter that builds holders through the subclass factory createViewHolder2 and re-applies
 * all registered click and long-click listeners on every bind, before any data is bound. Listeners
 * live in two SparseArrays keyed by view id. The key -1 stands for the view returned by
 * getClickView or getLongClickView. A bind with no payloads, or with REBIND_PAYLOAD among them,
 * goes to the full onBindViewHolder(holder, position); any other payload list goes to
 * onBindPayloads. The recycling callbacks defer to holders that implement AddressRepository or
 * Detachable.
 */
package app.recycler.notify;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final BaseRecyclerAdapterCompanion Companion = new BaseRecyclerAdapterCompanion(null);
    /**
     * Sending this object as a change payload forces a full rebind even when other payloads are
     * queued with it, because onBindViewHolder checks payloads with contains.
     */
    public static final Object REBIND_PAYLOAD = "payload_rebind";
    // Listeners keyed by view id; -1 targets the holder's default click view.
    private final SparseArray<ItemClickListener<? super VH>> clickListeners;
    public final Context context;
    /**
     * Keyed the same way as clickListeners, with -1 meaning the holder's default long-click view.
     */
    private final SparseArray<ItemLongClickListener<? super VH>> longClickListeners;
    /**
     * When true, each create and bind call is logged through Timber with the holder class, view
     * type and position.
     */
    private boolean loggingEnabled;
    private boolean attached;
    protected final Resources resources;
    protected final LayoutInflater inflater;

    public static final class BaseRecyclerAdapterCompanion {
        private BaseRecyclerAdapterCompanion() {
        }

        public BaseRecyclerAdapterCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public BaseRecyclerAdapter(Context context) {
        super();
        this.context = context;
        Resources resources = context.getResources();
        this.resources = resources;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.inflater = layoutInflater;
        // The capacity of 5 is only an initial size; SparseArray grows when more ids are
        // registered.
        this.clickListeners = new SparseArray(5);
        this.longClickListeners = new SparseArray(5);
    }

    /**
     * Subclass factory for holders; onCreateViewHolder calls it and then runs the
     * onViewHolderCreated hook on the result.
     */
    public abstract VH createViewHolder2(ViewGroup viewGroup, int i);

    /**
     * Runs on every bind, so a recycled holder picks up listeners registered after it was created.
     * An entry whose listener is null clears the listener and clickable state of its target. Ids
     * that are not found in the holder's layout are skipped, because the bind helpers return on a
     * null target.
     */
    private final void bindListeners(VH vh) {
        int id;
        ItemClickListener listener;
        int clickListenerCount = this.clickListeners.size();
        for (int clickIndex = 0; clickIndex < clickListenerCount; clickIndex++) {
            id = this.clickListeners.keyAt(clickIndex);
            listener = (ItemClickListener) this.clickListeners.valueAt(clickIndex);
            bindClickListener(vh, findClickTarget(vh, id), listener);
        }
        int longClickListenerCount = this.longClickListeners.size();
        for (int longClickIndex = 0; longClickIndex < longClickListenerCount; longClickIndex++) {
            id = this.longClickListeners.keyAt(longClickIndex);
            ItemLongClickListener longClickListener = (ItemLongClickListener) this.longClickListeners.valueAt(longClickIndex);
            bindLongClickListener(vh, findLongClickTarget(vh, id), longClickListener);
        }
    }

    /**
     * With id -1 the target comes from the overridable getClickView; any other id is searched
     * inside the holder's itemView.
     */
    private final View findClickTarget(VH vh, int id) {
        return id == -1 ? getClickView(vh) : vh.itemView.findViewById(id);
    }

    private final View findLongClickTarget(VH vh, int id) {
        return id == -1 ? getLongClickView(vh) : vh.itemView.findViewById(id);
    }

    /**
     * If the target is null nothing changes. If the listener is null, the old listener and the
     * clickable flag are removed, so registering null for an id switches it off at the next bind.
     * The lambda captures the holder rather than a position, so the position check happens at
     * click time.
     */
    protected final void bindClickListener(VH vh, View target, ItemClickListener<? super VH> listener) {
        if (target == null) {
            return;
        }
        if (listener == null) {
            target.setOnClickListener(null);
            target.setClickable(false);
        } else {
            // Clicks on a holder without an adapter position are ignored.
            target.setOnClickListener(v -> {
                if (vh.getBindingAdapterPosition() != -1) {
                    listener.onItemClicked(vh);
                }
            });
        }
    }

    /**
     * Same rules as bindClickListener. When the holder has no adapter position the lambda returns
     * false, which tells Android the long click was not consumed.
     */
    private final void bindLongClickListener(VH vh, View target, ItemLongClickListener<? super VH> listener) {
        if (target == null) {
            return;
        }
        if (listener == null) {
            target.setOnLongClickListener(null);
            target.setLongClickable(false);
        } else {
            target.setOnLongClickListener(v -> vh.getBindingAdapterPosition() != -1 && listener.onItemLongClicked(vh));
        }
    }

    /**
     * Override to route the default (-1) click listener to a child view instead of the whole row.
     */
    public View getClickView(VH holder) {
        return holder.itemView;
    }

    public View getLongClickView(VH holder) {
        return holder.itemView;
    }

    /**
     * A later call with the same id replaces the earlier listener. Holders that are already bound
     * only see the change at their next bind.
     */
    public final void setClickListenerForId(int viewId, ItemClickListener<? super VH> listener) {
        this.clickListeners.put(viewId, listener);
    }

    public final void setDefaultClickListener(ItemClickListener<? super VH> listener) {
        setClickListenerForId(-1, listener);
    }

    public final void setDefaultLongClickListener(ItemLongClickListener<? super VH> listener) {
        setLongClickListenerForId(-1, listener);
    }

    public final void setLongClickListenerForId(int viewId, ItemLongClickListener<? super VH> listener) {
        this.longClickListeners.put(viewId, listener);
    }

    /**
     * The default ignores the payloads, so unless a subclass overrides this, a payload-only change
     * leaves the bound views as they were.
     */
    protected void onBindPayloads(VH holder, int position, List<Object> payloads) {
    }

    protected void onViewHolderCreated(int viewType, VH holder) {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.attached = true;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position, List<Object> payloads) {
        if (this.loggingEnabled) {
            timber.log.Timber.d("onBindViewHolder(%s[%s, viewType=%d], %d)", new Object[]{holder.getClass().getSimpleName(), holder, Integer.valueOf(holder.getItemViewType()), Integer.valueOf(position)});
        }
        // Listeners are rebound for full binds and for payload binds alike.
        bindListeners(holder);
        // Example: payloads [] leads to a full bind; ["x"] leads to onBindPayloads; ["x",
        // REBIND_PAYLOAD] leads to a full bind. Because contains uses equals, any payload equal to
        // "payload_rebind" also forces a full bind.
        if (payloads.isEmpty() || payloads.contains(REBIND_PAYLOAD)) {
            onBindViewHolder(holder, position);
        } else {
            onBindPayloads(holder, position, payloads);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = createViewHolder2(parent, viewType);
        if (this.loggingEnabled) {
            timber.log.Timber.d("onCreateViewHolder(%s, %d) = %s[%s]", new Object[]{parent, Integer.valueOf(viewType), holder.getClass().getSimpleName(), holder});
        }
        onViewHolderCreated(viewType, holder);
        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.attached = false;
    }

    @Override
    public boolean onFailedToRecycleView(VH holder) {
        // A holder that implements AddressRepository decides through canRecycle whether
        // RecyclerView may recycle it after a failed recycle attempt. Other holders get the
        // framework default.
        AddressRepository recyclable = holder instanceof AddressRepository ? (AddressRepository) holder : null;
        if (recyclable != null) {
            return recyclable.canRecycle();
        }
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        // Detachable holders are told through onDetached once they have been recycled.
        if (holder instanceof Detachable) {
            ((Detachable) holder).onDetached();
        }
    }
}
