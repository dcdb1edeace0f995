/*
 * DiffListAdapter for Diffable items. Its diff callback compares items through
 * EquatableDiffCallback and takes each change payload from getChangePayload, which reaches
 * onBindPayloads in BaseRecyclerAdapter.
 */
package app.recycler.notify;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class EquatableDiffListAdapter<VH extends RecyclerView.ViewHolder, T extends Diffable<? super T>> extends DiffListAdapter<VH, T> {

    public EquatableDiffListAdapter(Context context) {
        super(context);
    }

    @Override
    public androidx.recyclerview.widget.DiffUtil.Callback calculateDiff(List<? extends T> oldList, List<? extends T> newList) {
        return new EquatableDiffCallback<T>(oldList, newList) {
            @Override
            protected Object getItemChangePayload(T oldItem, T newItem) {
                return EquatableDiffListAdapter.this.getChangePayload(oldItem, newItem);
            }
        };
    }

    /**
     * Returning null sends the change without a payload, which BaseRecyclerAdapter handles as a
     * full rebind.
     */
    protected Object getChangePayload(T oldItem, T newItem) {
        return null;
    }
}
