/*
 * Exposes a RecyclerView layout manager's attached child views as an Iterable for for-each loops,
 * reading the live child list rather than a snapshot.
 */
package d.b.a.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LayoutManagerKt {
    /**
     * The child views the layout manager currently holds, in index order.
     */
    public static final Iterable<View> children(final RecyclerView.LayoutManager layoutManager) {
        return new Iterable<View>() {
            @Override
            public Iterator<View> iterator() {
                return new Iterator<View>() {
                    // Each iterator starts at index 0, so the same Iterable can be looped over
                    // again.
                    private int index;

                    @Override
                    public boolean hasNext() {
                        // Reads getChildCount on every call, so children added or removed during
                        // iteration change what is returned, and removing views while iterating
                        // can skip some.
                        return index < layoutManager.getChildCount();
                    }

                    @Override
                    public View next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        return layoutManager.getChildAt(index++);
                    }
                };
            }
        };
    }
}
