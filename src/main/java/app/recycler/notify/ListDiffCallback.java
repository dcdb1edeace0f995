/*
 * Turns DiffUtil's position-based callback into item-based checks: each position query fetches the
 * items at those positions from the old and new list and hands them to the typed abstract methods.
 * Subclasses supply identity and content equality and may override the payload hook.
 */
package app.recycler.notify;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diff callback over an old and a new list that compares the items at the given positions.
 */
public abstract class ListDiffCallback<T> extends DiffUtil.Callback {
    /**
     * Both lists are kept by reference, not copied, so neither may change while DiffUtil computes
     * the diff, or the positions it asks about would no longer match the sizes it was given.
     */
    private final List<? extends T> oldList;
    private final List<? extends T> newList;

    public ListDiffCallback(List<? extends T> oldList, List<? extends T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * Null means no payload, so a changed item gets a full rebind.
     */
    protected Object getItemChangePayload(T oldItem, T newItem) {
        return null;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    /**
     * DiffUtil asks this first; only for pairs where it returns true does it go on to ask
     * areContentsTheSame and then, for changed contents, getChangePayload.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return getItemChangePayload(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
