/*
 * Dialog fragment base whose context and dialog use the app theme by wrapping the attach context.
 * Subclasses can block the back button by overriding isBackNavigationBlocked.
 */
package se.zendeno.postcards.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import se.brarafen.riktigavykort.R;

public abstract class ThemedDialogFragment
    extends AppCompatDialogFragment {

  private Context themedContext;

  @NonNull
  @Override
  public Context getContext() {
    // themedContext is set only in onAttach, so calling this earlier throws instead of returning
    // null.
    kotlin.jvm.internal.Intrinsics.checkNotNull(themedContext);
    return themedContext;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // The dialog uses the themed context together with getTheme(), and its back handler asks
    // isBackNavigationBlocked on each press.
    return new AppCompatDialog(themedContext, getTheme()) {
      @Override
      public void onBackPressed() {
        if (!isBackNavigationBlocked()) {
          super.onBackPressed();
        }
      }
    };
  }


  /**
   * Returns false here, so back presses close the dialog unless a subclass overrides this.
   */
  public boolean isBackNavigationBlocked() {
    return false;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // Set before super.onAttach, so the themed context is already available to any getContext call
    // made during attachment.
    themedContext = new ContextThemeWrapper(context, R.style.Theme_Postcards);
    super.onAttach(context);
  }
}
