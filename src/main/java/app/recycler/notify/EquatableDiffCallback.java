/*
 * Diff callback for Diffable items. The same reference counts as the same item with the same
 * content. Otherwise the new item's isSameItem or isSameContent decides, with the old item passed
 * as the argument.
 */
package app.recycler.notify;

import java.util.List;

public class EquatableDiffCallback<T extends Diffable<? super T>> extends ListDiffCallback<T> {

    public EquatableDiffCallback(List<? extends T> oldList, List<? extends T> newList) {
        super(oldList, newList);
    }

    @Override
    protected boolean areContentsTheSame(T oldItem, T newItem) {
        if (newItem == oldItem) {
            return true;
        }
        return newItem.isSameContent(oldItem);
    }

    @Override
    protected boolean areItemsTheSame(T oldItem, T newItem) {
        if (newItem == oldItem) {
            return true;
        }
        return newItem.isSameItem(oldItem);
    }
}
