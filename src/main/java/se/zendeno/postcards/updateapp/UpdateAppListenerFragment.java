/*
 * Headless fragment that shows or hides the update dialog as its presenter instructs.
 * addListenerFragment adds at most one instance per activity, found by tag. onAttach builds an
 * UpdateAppComponent and injects the presenter, and onCreate then passes that presenter, along
 * with this fragment, to PresenterLifecycleManager. The order matters because onCreate reads the
 * presenter that onAttach set. showUpdateApp and hideUpdateApp keep at most one UpdateAppFragment
 * as a child dialog.
 */
package se.zendeno.postcards.updateapp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.AppComponentKt;
import se.zendeno.postcards.updateapp.mvp.UpdateAppPresenter;
import se.zendeno.postcards.updateapp.mvp.UpdateAppView;
import se.zendeno.postcards.util.CoroutineFragment;

public final class UpdateAppListenerFragment extends CoroutineFragment implements UpdateAppView {
  public static final UpdateAppListenerFragment.Companion Companion = new UpdateAppListenerFragment.Companion(null);
  /**
   * The dialog currently shown or waiting to be shown; it is null after hideUpdateApp or
   * onDestroy.
   */
  private UpdateAppFragment updateAppFragment;
  /**
   * Set by UpdateAppListenerInjector during onAttach; reading it earlier ends in an
   * uninitialized-property exception.
   */
  public UpdateAppPresenter presenter;

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    UpdateAppComponent.builder().setAppComponent(AppComponentKt.appComponent(context)).build()
        .inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UpdateAppPresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    PresenterLifecycleManager.manageLifecycleOf(this, presenter, this);
  }

  @Override
  public void showUpdateApp(String updateLink) {
    Intrinsics.checkNotNullParameter(updateLink, "updateLink");
    UpdateAppFragment fragment = this.updateAppFragment;
    if (fragment == null) {
      // An existing fragment is reused, so a later call with another link keeps showing the first
      // link until hideUpdateApp clears it.
      this.updateAppFragment = UpdateAppFragment.Companion.newInstance(updateLink);
    }

    // Don't show the dialog again while it is already added or showing.
    fragment = this.updateAppFragment;
    if (fragment != null) {
      Dialog dialog = fragment.getDialog();
      if (fragment.isAdded() || (dialog != null ? dialog.isShowing() : Boolean.valueOf(false)) == true) {
        return;
      }
    }

    fragment = this.updateAppFragment;
    if (fragment != null) {
      // showNow commits the child transaction at once, so isAdded() is already true for the next
      // call.
      fragment.showNow(getChildFragmentManager(), "UpdateAppFragment");
    }

  }

  @Override
  public void hideUpdateApp() {
    UpdateAppFragment fragment = this.updateAppFragment;
    if (fragment != null) {
      fragment.dismiss();
    }

    this.updateAppFragment = (UpdateAppFragment) null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.updateAppFragment = (UpdateAppFragment) null;
  }

  public static final class Companion {
    private Companion() {
    }

    public final void addListenerFragment(androidx.fragment.app.FragmentActivity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
      // The tag check keeps repeated calls from adding a second listener to the same activity.
      if (fragmentManager.findFragmentByTag("UpdateAppListenerFragment") == null) {
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, at the cost of the add not being part of that saved state.
        fragmentManager.beginTransaction().add(new UpdateAppListenerFragment(), "UpdateAppListenerFragment").commitAllowingStateLoss();
      }
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
