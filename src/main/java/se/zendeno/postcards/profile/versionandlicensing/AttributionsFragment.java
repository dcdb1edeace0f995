/*
 * Full-screen dialog that lists third-party attributions, read from an XML resource, in a
 * RecyclerView under a toolbar. onCreate sets the dialog style and onCreateView inflates the
 * layout. onViewCreated then wires the toolbar's up button to back, attaches a vertical list with
 * an AttributionAdapter, and registers a scroll callback that raises or flattens the toolbar.
 * Views are resolved through ViewProperty delegates keyed by layout ids and are read only from
 * onViewCreated onward. Callers create it through Companion.newInstance and show it as a dialog.
 */
package se.zendeno.postcards.profile.versionandlicensing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import attribution.AttributionAdapter;

import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ToolbarExtKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;
import com.melsanor.apputils.common.ui.ResourcesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.extensions.RecyclerViewScrollKt;
import se.zendeno.postcards.util.ThemedDialogFragment;

public final class AttributionsFragment extends ThemedDialogFragment {
	/**
	 * Both delegates resolve their view by id from this fragment, and the getters below pass the
	 * matching entry of delegatedProperties to getValue.
	 */
	private final ViewProperty attributionsView = FragmentExtKt.findView$default(this, R.id.attributions, null, null, 6, null);
	private final ViewProperty toolbarView = FragmentExtKt.findView$default(this, R.id.toolbar, null, null, 6, null);

	public static final Companion Companion = new Companion(null);

	/**
	 * Property metadata handed to the delegates: index 0 belongs to the attributions list and
	 * index 1 to the toolbar, so the order here must match the getters.
	 */
	static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(AttributionsFragment.class, "attributionsList", "getAttributionsList()Landroidx/recyclerview/widget/RecyclerView;", 0)), Reflection.property1(new PropertyReference1Impl(AttributionsFragment.class, "toolbar", "getToolbar()Landroidx/appcompat/widget/Toolbar;", 0))};

	/**
	 * Static accessor so the nested ElevationListener can reach the private toolbar getter.
	 */
	public static final Toolbar toolbarOf(AttributionsFragment fragment) {
		return fragment.getToolbarView();
	}

	private final RecyclerView getAttributionsList2() {
		return (RecyclerView)attributionsView.getValue(this, delegatedProperties[0]);
	}

	private final Toolbar getToolbarView() {
		return (Toolbar)toolbarView.getValue(this, delegatedProperties[1]);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		ToolbarExtKt.handleUpAsBack(getToolbarView());

		RecyclerView attributionsList = getAttributionsList2();
		Context context = attributionsList.getContext();
		// A RecyclerView lays out nothing without a layout manager, so one is set before the
		// adapter.
		attributionsList.setLayoutManager(new LinearLayoutManager(context));
		Context context2 = attributionsList.getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "context");
		// The adapter reads its entries from the R.xml.attributions resource, using the list's own
		// context.
		attributionsList.setAdapter(new AttributionAdapter(context2, R.xml.attributions, null, 4, null));

		// Toolbar elevation follows the list's scroll state
		final class ElevationListener extends Lambda implements Function1 {
			/**
			 * True flattens the toolbar to zero elevation. False lifts it by 2 dp, converted to
			 * pixels with the current resources, e.g. 6 px at a density of 3.
			 */
			public final void setElevationFor(boolean hasHeader) {
				toolbarOf(AttributionsFragment.this).setElevation(hasHeader ? 0.0f : ResourcesKt.dp2px(getContext().getResources(), 2.0f));
			}

			@Override
			public Object invoke(Object bool) {
				setElevationFor(((Boolean) bool).booleanValue());
				return Unit.INSTANCE;
			}

			ElevationListener() {
				super(1);
			}
		}
		// Each scroll-state report from the list calls invoke, which unboxes the Boolean and
		// forwards it to setElevationFor.
		RecyclerViewScrollKt.scrolledToTopListener(getAttributionsList2(), new ElevationListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		return inflater.inflate(R.layout.fragment_licensing, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style is set here, before the dialog and its view are created, so the theme overlay
		// applies to both.
		setStyle(2, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen);
	}

	/**
	 * Factory holder. newInstance passes no arguments, so the fragment needs no bundle.
	 */
	public static final class Companion {
		private Companion() {
		}

		public final AttributionsFragment newInstance() {
			return new AttributionsFragment();
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
