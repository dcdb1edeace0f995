/*
 * Activity that hosts VersionInfoFragment in a single fragment container. Other screens obtain its
 * launch Intent through createIntent.
 */
package se.zendeno.postcards.profile.versionandlicensing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.util.BaseActivity;

public final class VersionAndLicensingActivity extends BaseActivity {

	public static final Companion Companion = new Companion(null);

	/**
	 * Static shortcut to Companion.createIntent for Java callers.
	 */
	public static Intent createIntent(Context context) {
		return Companion.createIntent(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);

		// On recreation the fragment manager restores the existing fragment, so it is added only
		// when there is no saved state, which avoids a second copy.
		if(savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, new VersionInfoFragment())
			   		.commit();
		}
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Builds an explicit Intent for this activity that carries no extras.
		 */
		public final Intent createIntent(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			return new Intent(context, VersionAndLicensingActivity.class);
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
