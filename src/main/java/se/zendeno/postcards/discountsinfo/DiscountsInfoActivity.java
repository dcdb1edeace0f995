/*
 * Activity that hosts DiscountsInfoFragment in a generic fragment container, with a companion
 * createIntent that builds an explicit intent to open it.
 */
package se.zendeno.postcards.discountsinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

import se.zendeno.postcards.util.BaseActivity;

public final class DiscountsInfoActivity extends BaseActivity {
    /**
     * Single companion instance that backs the static createIntent.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Static entry point that delegates to the companion so Java callers need no Companion
     * reference.
     */
    public static Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(se.brarafen.riktigavykort.R.layout.activity_fragment_container);
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(se.brarafen.riktigavykort.R.id.fragment_container, new DiscountsInfoFragment()).commit();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, DiscountsInfoActivity.class);
        }

        /**
         * Delegates to the private constructor and ignores the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
