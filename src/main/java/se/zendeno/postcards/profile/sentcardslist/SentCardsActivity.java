/*
 * Shows the sent-cards fragment in a single container layout, and gives callers an Intent that
 * opens this activity through the static companion.
 */
package se.zendeno.postcards.profile.sentcardslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.util.BaseActivity;

/**
 * Activity for holding [SentCardsFragment]
 */
public final class SentCardsActivity extends BaseActivity {

    public static final SentCardsActivity.Companion companion = new SentCardsActivity.Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // existing one, and replacing it again would discard that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, SentCardsFragment.Companion.newInstance())
                    .commit();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, SentCardsActivity.class);
        }

        /**
         * Ignores its marker argument, which lets the outer class create its companion by passing
         * null.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
