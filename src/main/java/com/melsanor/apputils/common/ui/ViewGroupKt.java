/*
 * Exposes a ViewGroup's children as a live mutable list whose reads, adds, removals and
 * replacements go straight to the group. Also inflates a layout with the group as its parent and
 * attaches the result only when asked.
 */
package com.melsanor.apputils.common.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kotlin.collections.AbstractMutableList;

public final class ViewGroupKt {
    public static final List<View> children(final ViewGroup $this$children) {
        return new AbstractMutableList<View>() {
            @Override
            public View get(int index) {
                // getChildAt returns null for an out-of-range index instead of throwing.
                return $this$children.getChildAt(index);
            }

            @Override
            public int getSize() {
                return $this$children.getChildCount();
            }

            @Override
            public void add(int index, View element) {
                $this$children.addView(element, index);
            }

            @Override
            public View removeAt(int index) {
                // The child is read before removal so it can still be returned afterward.
                View child = this.get(index);
                $this$children.removeViewAt(index);
                return child;
            }

            @Override
            public View set(int index, View element) {
                View previousChild = $this$children.getChildAt(index);
                // A null child means the index is out of range; this is checked first so no view
                // is removed on bad input.
                if (previousChild == null) {
                    throw new IndexOutOfBoundsException(index + " > " + this.size());
                } else {
                    // Removing before adding lets the new view take the same index while the size
                    // stays unchanged.
                    this.removeAt(index);
                    this.add(index, element);
                    return previousChild;
                }
            }
        };
    }

    public static View inflate2$default(ViewGroup group, int layoutResId, boolean attach, int mask, Object marker) {
        // Bit 2 of the mask marks attach as omitted, which defaults it to false.
        if ((mask & 2) != 0) {
            attach = false;
        }

        return inflate2(group, layoutResId, attach);
    }

    public static final View inflate2(ViewGroup $this$inflate, int layoutResId, boolean attach) {
        // Inflating against the parent without attaching lets the parent generate layout params
        // for the view; addView then attaches it only when attach is true.
        View view = LayoutInflater.from($this$inflate.getContext()).inflate(layoutResId, $this$inflate, false);
        if (attach) {
            $this$inflate.addView(view);
        }

        return view;
    }
}
