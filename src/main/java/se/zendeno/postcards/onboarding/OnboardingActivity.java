/*
 * Activity that shows the onboarding flow by loading a plain fragment container layout and putting
 * an OnboardingFragment in it; the static launcher builds the explicit Intent other screens use to
 * open it.
 */
package se.zendeno.postcards.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.util.BaseActivity;

public final class OnboardingActivity extends BaseActivity {
    /**
     * Single shared instance through which callers reach createIntent.
     */
    public static final Launcher launcher = new Launcher(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // The onboarding fragment is added on first create only; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new OnboardingFragment()).commit();
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, OnboardingActivity.class);
        }

        /**
         * Forwards to the private constructor and ignores its argument; the static field above
         * calls it with null.
         */
        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
