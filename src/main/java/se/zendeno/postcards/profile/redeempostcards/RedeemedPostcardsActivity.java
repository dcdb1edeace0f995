/*
 * Hosts the redeemed-postcards screen. Callers get an Intent from createIntent, and onCreate
 * inflates a single container layout. On first creation only, it places a new
 * RedeemedPostcardsFragment in that container.
 */
package se.zendeno.postcards.profile.redeempostcards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.util.BaseActivity;

/**
 * Activity for showing {@link RedeemedPostcardsFragment}
 */

public final class RedeemedPostcardsActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * Static shortcut to the Companion, so Java callers need no Companion instance.
     */
    public static Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it here would swap in a new instance and lose the restored one's
        // state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, RedeemedPostcardsFragment.Companion.newInstance()).commit();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, RedeemedPostcardsActivity.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
