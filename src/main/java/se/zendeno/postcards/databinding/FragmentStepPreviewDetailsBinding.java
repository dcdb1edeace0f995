/*
 * Gives typed access to the step preview details layout, so callers reach its RecyclerView and
 * Toolbar without looking them up. inflate builds the view tree and hands its root to bind, which
 * finds both children by id and throws if either is missing. The root must be a LinearLayout,
 * because bind casts it to one.
 */
package se.zendeno.postcards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import se.brarafen.riktigavykort.R;

/**
 * View binding for layout/fragment_step_preview_details (written by hand, as the generated one would be).
 */
public final class FragmentStepPreviewDetailsBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private FragmentStepPreviewDetailsBinding(LinearLayout rootView, RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentStepPreviewDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so root is the layout's own root
        // and not the parent, which bind needs. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_step_preview_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStepPreviewDetailsBinding bind(View rootView) {
        // id always holds the id searched for last, so the exception below names the view that was
        // not found. For example, it names toolbar when recycler_view was found and toolbar was
        // not.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
        if (recyclerView != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar != null) {
                return new FragmentStepPreviewDetailsBinding((LinearLayout) rootView, recyclerView, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
