/*
 * Screen that shows the app version from AppVersion and opens AttributionsFragment as a dialog
 * when the licensing row is tapped. onCreateView inflates the layout. onViewCreated then hooks the
 * toolbar's up button to back, fills in the version text and sets the click listener. The version
 * and licensing views are resolved through ViewProperty delegates, while the toolbar is found
 * directly on the inflated view.
 */
package se.zendeno.postcards.profile.versionandlicensing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ToolbarExtKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.util.CoroutineFragment;

public final class VersionInfoFragment extends CoroutineFragment {
	private final ViewProperty versionInformationView = FragmentExtKt.findView$default(this, R.id.version_information, null, null, 6, null);
	private final ViewProperty licensingView = FragmentExtKt.findView$default(this, R.id.licensing, null, null, 6, null);

	/**
	 * Index 0 belongs to the version text and index 1 to the licensing view. Each getter passes
	 * its own entry, so the order must stay in step with the getters.
	 */
	static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(VersionInfoFragment.class, "versionInformation", "getVersionInformation()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(VersionInfoFragment.class, "licensingInformation", "getLicensingInformation()Landroid/view/View;", 0))};

	private final View getLicensingView() {
		return (View)licensingView.getValue(this, delegatedProperties[1]);
	}

	private final TextView getVersionInformationView() {
		return (TextView)versionInformationView.getValue(this, delegatedProperties[0]);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		return inflater.inflate(R.layout.fragment_version_and_licensing, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		View toolbar = view.findViewById(R.id.toolbar);
		Intrinsics.checkNotNullExpressionValue(toolbar, "view.findViewById<Toolbar>(R.id.toolbar)");
		ToolbarExtKt.handleUpAsBack((Toolbar)toolbar);
		
		getVersionInformationView().setText(AppVersion.INSTANCE.getVersion());
		getLicensingView().setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				// The dialog is shown through the child fragment manager under the tag
				// LicensingFragment, so its lifetime is tied to this fragment. Each tap creates
				// and shows a new instance.
				AttributionsFragment.Companion.newInstance().show(VersionInfoFragment.this.getChildFragmentManager(), "LicensingFragment");
			}
		});
	}
}
