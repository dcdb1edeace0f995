package se.zendeno.postcards.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.g_2;
import androidx.appcompat.app.h_2;

import se.brarafen.riktigavykort.R;

public abstract class ThemedDialogFragment
    extends h_2 {

  private Context themedContext;

  @NonNull
  @Override
  public Context E2() {
    // Only valid after r3 has run; before that, themedContext is null.
    kotlin.jvm.internal.Intrinsics.checkNotNull(themedContext);
    return themedContext;
  }

  @NonNull
  @Override
  public Dialog a5(@Nullable Bundle savedInstanceState) {
    // The dialog is built on the themed context, so it uses Theme_Postcards whatever the host
    // theme is.
    return new g_2(themedContext, Z4()) {
      @Override
      public void onBackPressed() {
        // Subclasses override isBackNavigationBlocked to make the back key do nothing.
        if (!isBackNavigationBlocked()) {
          super.onBackPressed();
        }
      }
    };
  }


  public boolean isBackNavigationBlocked() {
    return false;
  }

  @Override
  public void r3(@NonNull Context context) {
    // The wrapper must be set before super.r3 so that any later use of E2 or a5 finds it.
    themedContext = new ContextThemeWrapper(context, R.style.Theme_Postcards);
    super.r3(context);
  }
}
