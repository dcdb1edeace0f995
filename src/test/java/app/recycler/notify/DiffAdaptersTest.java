/*
 * Robolectric tests checking that the diffing list adapters send observers only the fine-grained
 * notifications a change needs. Item is matched by id and compared by text, and ItemAdapter is the
 * smallest concrete EquatableDiffListAdapter. Recorder turns each callback into a short string, so
 * a whole notification sequence can be checked with one assertEquals. The second test drives
 * ContextListAdapter, whose items come from populateItems and are refreshed for a context while an
 * observer is registered.
 */
package app.recycler.notify;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiffAdaptersTest {

    /**
     * Identity comes from id and content from text. An item that keeps its id but gets new text
     * counts as changed, not as removed and inserted.
     */
    static final class Item implements Diffable<Item> {
        final int id;
        final String text;

        Item(int id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public boolean isSameContent(Item other) {
            return text.equals(other.text);
        }

        @Override
        public boolean isSameItem(Item other) {
            return id == other.id;
        }
    }

    static final class ItemAdapter extends EquatableDiffListAdapter<RecyclerView.ViewHolder, Item> {
        ItemAdapter() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder2(ViewGroup viewGroup, int i) {
            // Rows are never shown in these tests, so a bare View is enough to make the adapter
            // concrete.
            return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    /** Records the notifications that reach an observer, one word each. */
    static final class Recorder extends RecyclerView.AdapterDataObserver {
        final List<String> events = new ArrayList<>();

        @Override
        public void onChanged() {
            // A full refresh would be recorded as "all" and would fail the exact list comparisons
            // below.
            events.add("all");
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            events.add("changed " + positionStart + "+" + itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            events.add("inserted " + positionStart + "+" + itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            events.add("removed " + positionStart + "+" + itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Only the two positions are recorded, because a move always carries a single item.
            events.add("moved " + fromPosition + ">" + toPosition);
        }
    }

    @Test
    public void setItemsNotifiesOnlyWhatChanged() {
        ItemAdapter adapter = new ItemAdapter();
        Recorder recorder = new Recorder();
        adapter.registerAdapterDataObserver(recorder);
        // Starting from empty, three new items arrive as one insert range at 0.
        adapter.setItems(Arrays.asList(new Item(1, "a"), new Item(2, "b"), new Item(3, "c")), true);
        assertEquals(Arrays.asList("inserted 0+3"), recorder.events);

        recorder.events.clear();
        // Old list [1a, 2b, 3c], new list [1a, 3c*]. Id 2 is gone, and id 3 stays but its text
        // changed. The change is reported at its old position 2 before the removal at 1, because
        // DiffUtil dispatches updates from the end of the list backwards.
        adapter.setItems(Arrays.asList(new Item(1, "a"), new Item(3, "c*")), true);
        assertEquals(Arrays.asList("changed 2+1", "removed 1+1"), recorder.events);
        assertEquals(2, adapter.getItemCount());
        // The adapter keeps the new Item objects, so the changed text is visible through getItems.
        assertEquals("c*", adapter.getItems().get(1).text);
    }

    @Test
    public void contextListAdapterDiffsEachRefreshForItsObservers() {
        // A mutable list, so a later refresh through populateItems sees the inserted element.
        List<String> source = new ArrayList<>(Arrays.asList("a", "b"));
        ContextListAdapter<String> adapter = new ContextListAdapter<String>() {
            @Override
            protected androidx.recyclerview.widget.DiffUtil.Callback createDiffCallback(List<String> oldList, List<String> newList) {
                return new ListDiffCallback<String>(oldList, newList) {
                    @Override
                    protected boolean areItemsTheSame(String oldItem, String newItem) {
                        return oldItem.equals(newItem);
                    }

                    @Override
                    protected boolean areContentsTheSame(String oldItem, String newItem) {
                        return oldItem.equals(newItem);
                    }
                };
            }

            @Override
            protected void populateItems(android.content.Context context, ArrayList<String> items) {
                items.addAll(source);
            }
        };
        Recorder recorder = new Recorder();
        // Registering with a context fills the items through populateItems, as the following
        // assertion shows.
        adapter.registerObserver(RuntimeEnvironment.getApplication(), recorder);
        assertEquals(Arrays.asList("a", "b"), adapter.getItems());

        // [a, b] becomes [a, x, b], which the diff reports as one insert at position 1.
        source.add(1, "x");
        adapter.refreshItems(RuntimeEnvironment.getApplication(), true);
        assertEquals(Arrays.asList("inserted 1+1"), recorder.events);
        assertEquals("x", adapter.getItem(1));

        // Once its observer is gone, the adapter reports no items.
        adapter.unregisterObserver(recorder);
        assertEquals(0, adapter.getItemCount());
    }
}
