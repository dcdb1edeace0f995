/*
 * Full-screen dialog fragment that asks the user to update the app and opens the update link when
 * its button is pressed. The link travels in the arguments bundle under the key "update-link":
 * newInstance writes it and onViewCreated reads it back before wiring the button. Create it
 * through newInstance so the arguments are set; a fragment created without them dismisses itself.
 */
package se.zendeno.postcards.updateapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.util.ThemedDialogFragment;

public final class UpdateAppFragment extends ThemedDialogFragment {
  public static final Companion Companion = new Companion(null);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Applies the full-screen dialog theme overlay; it must run in onCreate, before the dialog is
    // built, or it has no effect.
    setStyle(2, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View inflate = inflater.inflate(R.layout.fragment_update_app, container, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(se.post\u2026te_app, container, false)");
    return inflate;
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Bundle bundle = getArguments();
    // The arguments bundle may be absent, as for a fragment made without newInstance, which also
    // gives a null link.
    String updateLink = bundle != null ? bundle.getString("update-link") : null;
    // Without a link there is nothing to open, so the dialog is dismissed.
    if (updateLink == null) {
      dismiss();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // ACTION_VIEW lets the system pick an app for the link. When no installed app can handle
        // it, the exception is reported and a snackbar message is shown instead of crashing.
        try {
          UpdateAppFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(updateLink)));
        } catch (ActivityNotFoundException exception) {
          ErrorReporting.INSTANCE.recordException(exception);
          Snackbar.make(view, R.string.error_not_supported_by_device, -1).show();
        }
      }
    };
    view.findViewById(R.id.update_app).setOnClickListener(clickListener);
  }

  // Going back closes every activity of the app.
  @Override
  public boolean isBackNavigationBlocked() {

    // getActivity() is null once the fragment is detached; in that case nothing is finished, yet
    // true is still returned.
    final Activity activity = getActivity();
    if (activity != null) {
      activity.finishAffinity();
    }
    return true;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Stores the link under the same key that onViewCreated reads.
     */
    public final UpdateAppFragment newInstance(String updateLink) {
      Intrinsics.checkNotNullParameter(updateLink, "updateLink");
      UpdateAppFragment fragment = new UpdateAppFragment();
      Bundle args = new Bundle();
      args.putString("update-link", updateLink);
      Unit unit = Unit.INSTANCE;
      fragment.setArguments(args);
      return fragment;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
