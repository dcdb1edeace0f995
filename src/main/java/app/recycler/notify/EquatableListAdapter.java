/*
 * ContextListAdapter for Diffable items. Changes are detected through EquatableDiffCallback, and
 * the payloads from getChangePayload pass through ListUpdateProxy.onChanged.
 */
package app.recycler.notify;

import java.util.List;

public abstract class EquatableListAdapter<T extends Diffable<? super T>> extends ContextListAdapter<T> {
    @Override
    public androidx.recyclerview.widget.DiffUtil.Callback createDiffCallback(List<T> oldList, List<T> newList) {
        return new EquatableDiffCallback<T>(oldList, newList) {
            @Override
            protected Object getItemChangePayload(T oldItem, T newItem) {
                return EquatableListAdapter.this.getChangePayload(oldItem, newItem);
            }
        };
    }

    /**
     * The default null means the change notification carries no payload.
     */
    protected Object getChangePayload(T oldItem, T newItem) {
        return null;
    }
}
