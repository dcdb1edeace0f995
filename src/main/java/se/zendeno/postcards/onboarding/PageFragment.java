/*
 * Shows a single onboarding page whose layout id travels in the fragment arguments: the factory
 * stores it under the layout-res key, onAttach copies it into a field, and onCreateView inflates
 * that layout.
 */
package se.zendeno.postcards.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.util.CoroutineFragment;

public final class PageFragment extends CoroutineFragment {
    public static final Factory factory = new Factory(null);
    /**
     * Stays -1 until onAttach, which the lifecycle runs before onCreateView.
     */
    private int layoutResource = -1;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Fails fast when the fragment was made without arguments, for example by calling the
        // constructor instead of newInstance; a bundle that lacks the key would give 0.
        Intrinsics.checkNotNull(arguments);
        this.layoutResource = arguments.getInt("layout-res");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(this.layoutResource, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(layoutResource, container, false)");
        return inflate;
    }

    public static final class Factory {
        private Factory() {
        }

        public final PageFragment newInstance(int layoutRes) {
            PageFragment pageFragment = new PageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("layout-res", layoutRes);
            Unit unit = Unit.INSTANCE;
            // The framework keeps fragment arguments when it recreates the fragment, so the page
            // keeps its layout after rotation or a process restore.
            pageFragment.setArguments(bundle);
            return pageFragment;
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
