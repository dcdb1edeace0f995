/*
 * Hosts the language and region screen: the activity shows a fragment container layout and puts a
 * LanguageFragment in it on first creation. Callers get the launching intent from the static
 * createIntent, which forwards to the Companion.
 */
package se.zendeno.postcards.profile.languageandregion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.util.BaseActivity;

public final class LanguageActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    public static Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing LanguageFragment, so replacing it again would create a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LanguageFragment())
                    .commit();
        }
    }

    public static final class Companion {
        private Companion() {

        }

        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            // An explicit intent for this activity with no extras.
            return new Intent(context, LanguageActivity.class);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
