/*
 * Shows the profile screen in its own activity. createIntent gives callers the launch intent, and
 * onCreate inflates the shared fragment container layout and inserts a fresh ProfileFragment only
 * on first creation.
 */
package se.zendeno.postcards.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.util.BaseActivity;

/**
 * Host of the profile screen (ProfileFragment), opened from the start screen.
 */
public final class ProfileActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction below, because it provides the
        // R.id.fragment_container view the fragment is placed in.
        setContentView(R.layout.activity_fragment_container);

        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, ProfileFragment.Companion.newInstance())
                    .commit();
        }
    }
}
