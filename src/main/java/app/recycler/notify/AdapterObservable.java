/*
 * Fans out adapter change notifications (one item moved, range changed, range inserted, range
 * removed) to registered RecyclerView observers in registration order, on the main thread. Each
 * notify method validates its arguments, optionally logs, then raises dispatchDepth around the
 * observer loop. An unregisterObserver call made while any loop is running is queued in
 * pendingObservers and applied when the outermost loop finishes. Subclasses get hooks when the
 * observer set goes from empty to non-empty and back to empty.
 */
package app.recycler.notify;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.common.concurrent.MainThreadChecksKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class AdapterObservable {
    /** Observers are registered in LinkedHashSet, which remembers in which order it was observed and registered */
    private final Set<RecyclerView.AdapterDataObserver> observers = new LinkedHashSet<>(1);
    /**
     * Observers whose unregistration arrived during a dispatch, in arrival order; created lazily
     * and null whenever nothing is waiting.
     */
    private List<RecyclerView.AdapterDataObserver> pendingObservers;
    /**
     * Number of observer loops now running, counting nested ones started from inside an observer
     * callback; removal from the set happens only when this is zero.
     */
    private int dispatchDepth;

    protected AdapterObservable() {
    }

    /**
     * Reports one item moving. Positions must be non-negative and different, so (3, 3) or (-1, 2)
     * throws IllegalArgumentException before any observer is called.
     */
    public final void notifyItemMoved2(int fromPosition, int toPosition) {
        MainThreadChecksKt.assertMainThread();
        if (!(fromPosition >= 0))
            throw new IllegalArgumentException("From position must be >= 0".toString());
        if (!(toPosition >= 0))
            throw new IllegalArgumentException("To position must be >= 0".toString());
        if (!(fromPosition != toPosition))
            throw new IllegalArgumentException("To position cannot be the same as from position".toString());

        if (this.isLoggingEnabled()) {
            timber.log.Timber.d("notifyItemMoved(%d, %d)", fromPosition, toPosition);
        }

        // Raised before iterating, so an unregisterObserver call from inside a callback is queued
        // instead of changing the set under the iterator.
        this.dispatchDepth += 1;

        try {
            Object observer;
            // Each observer receives the move with an item count of 1.
            for (Iterator iterator = this.observers.iterator(); iterator.hasNext(); ((RecyclerView.AdapterDataObserver) observer).onItemRangeMoved(fromPosition, toPosition, 1)) {
                observer = iterator.next();
            }

        } finally {
            // Runs in finally, so the depth is restored even if an observer throws.
            this.dispatchDepth -= 1;
            // Depth below zero would mean increments and decrements are unbalanced.
            if (!(this.dispatchDepth >= 0))
                throw new IllegalStateException("Check failed.".toString());

            // Only the outermost loop flushes. The field is cleared first, so each
            // unregisterObserver call now sees depth 0 and removes directly, which may fire
            // onLastObserverUnregistered.
            if (this.dispatchDepth == 0 && this.pendingObservers != null) {
                List<RecyclerView.AdapterDataObserver> tmp = this.pendingObservers;
                this.pendingObservers = null;

                for (RecyclerView.AdapterDataObserver observer: tmp) {
                    this.unregisterObserver(observer);
                }
            }

        }

    }

    /**
     * The payload is passed to observers unchanged and may be null.
     */
    public final void notifyItemRangeChanged2(int position, int count, Object payload) {
        MainThreadChecksKt.assertMainThread();
        if (!(position >= 0))
            throw new IllegalArgumentException("Position must be >= 0".toString());
        if (!(count >= 0))
            throw new IllegalArgumentException("Item count must be >= 0".toString());

        if (this.isLoggingEnabled()) {
            timber.log.Timber.d("notifyItemRangeChanged(%d, %d, %s)", position, count, payload);
        }

        // A zero-length range is still logged but never reaches observers.
        if (count == 0)
            return;

        this.dispatchDepth += 1;

        try {
            Object observer;
            for (Iterator iterator = this.observers.iterator(); iterator.hasNext(); ((RecyclerView.AdapterDataObserver) observer).onItemRangeChanged(position, count, payload)) {
                observer = iterator.next();
            }

        } finally {
            this.dispatchDepth -= 1;
            if (!(this.dispatchDepth >= 0))
                throw new IllegalStateException("Check failed.".toString());

            if (this.dispatchDepth == 0 && this.pendingObservers != null) {
                List<RecyclerView.AdapterDataObserver> tmp = this.pendingObservers;
                this.pendingObservers = null;

                for (RecyclerView.AdapterDataObserver observer: tmp) {
                    this.unregisterObserver(observer);
                }
            }

        }

    }

    /**
     * Same validation, zero-count skip and deferred-removal handling as notifyItemRangeChanged2.
     */
    public final void notifyItemRangeInserted2(int position, int count) {
        MainThreadChecksKt.assertMainThread();
        if (!(position >= 0))
            throw new IllegalArgumentException("Position must be >= 0".toString());
        if (!(count >= 0))
            throw new IllegalArgumentException("Item count must be >= 0".toString());

        if (this.isLoggingEnabled()) {
            timber.log.Timber.d("notifyItemRangeInserted(%d, %d)", position, count);
        }

        if (count == 0)
            return;

        this.dispatchDepth += 1;

        try {
            Object observer;
            for (Iterator iterator = this.observers.iterator(); iterator.hasNext(); ((RecyclerView.AdapterDataObserver) observer).onItemRangeInserted(position, count)) {
                observer = iterator.next();
            }

        } finally {
            this.dispatchDepth -= 1;
            if (!(this.dispatchDepth >= 0))
                throw new IllegalStateException("Check failed.".toString());

            if (this.dispatchDepth == 0 && this.pendingObservers != null) {
                List<RecyclerView.AdapterDataObserver> tmp = this.pendingObservers;
                this.pendingObservers = null;

                for (RecyclerView.AdapterDataObserver observer: tmp) {
                    this.unregisterObserver(observer);
                }
            }

        }

    }

    /**
     * Same validation, zero-count skip and deferred-removal handling as notifyItemRangeChanged2.
     */
    public final void notifyItemRangeRemoved2(int position, int count) {
        MainThreadChecksKt.assertMainThread();
        if (!(position >= 0))
            throw new IllegalArgumentException("Position must be >= 0".toString());
        if (!(count >= 0))
            throw new IllegalArgumentException("Item count must be >= 0".toString());

        if (this.isLoggingEnabled()) {
            timber.log.Timber.d("notifyItemRangeRemoved(%d, %d)", position, count);
        }

        if (count == 0)
            return;

        this.dispatchDepth += 1;

        try {
            Object observer;
            for (Iterator iterator = this.observers.iterator(); iterator.hasNext(); ((RecyclerView.AdapterDataObserver) observer).onItemRangeRemoved(position, count)) {
                observer = iterator.next();
            }

        } finally {
            this.dispatchDepth -= 1;
            if (!(this.dispatchDepth >= 0))
                throw new IllegalStateException("Check failed.".toString());

            if (this.dispatchDepth == 0 && this.pendingObservers != null) {
                List<RecyclerView.AdapterDataObserver> tmp = this.pendingObservers;
                this.pendingObservers = null;

                for (RecyclerView.AdapterDataObserver observer: tmp) {
                    this.unregisterObserver(observer);
                }
            }

        }

    }

    /**
     * Registering an observer already in the set leaves the set and its order unchanged. The hook
     * fires only when the set was empty beforehand, so registering A twice fires it once. The
     * context is used only to pass to the hook.
     */
    public final void registerObserver(Context context, RecyclerView.AdapterDataObserver observer) {
        MainThreadChecksKt.assertMainThread();
        boolean wasEmpty = this.observers.isEmpty();
        this.observers.add(observer);
        if (wasEmpty) {
            this.onFirstObserverRegistered(context);
        }

    }

    /**
     * While a dispatch runs, the observer is queued, possibly more than once; a later removal of
     * an observer that is already gone does nothing. Otherwise the last-observer hook fires only
     * when this call actually removed something and left the set empty.
     */
    public final void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
        MainThreadChecksKt.assertMainThread();
        if (this.dispatchDepth > 0) {
            // Removal is deferred until the current dispatch has finished.
            if (this.pendingObservers == null) {
                this.pendingObservers = new ArrayList<>(1);
            }

            List<RecyclerView.AdapterDataObserver> pending = this.pendingObservers;
            pending.add(observer);
        } else if (this.observers.remove(observer) && this.observers.isEmpty()) {
            this.onLastObserverUnregistered();
        }
    }

    /**
     * Called after the first observer is added; does nothing by default.
     */
    protected void onFirstObserverRegistered(Context context) {
    }

    /**
     * Called after the last observer is removed; does nothing by default.
     */
    protected void onLastObserverUnregistered() {
    }

    public abstract int getItemCount();

    /**
     * Checked on every notify call before anything is logged.
     */
    public abstract boolean isLoggingEnabled();
}
