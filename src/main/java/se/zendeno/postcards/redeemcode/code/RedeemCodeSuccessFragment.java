/*
 * Shows a full-screen dialog after a code is redeemed, telling the user how many postcards were
 * added and closing when the close view is tapped. Companion.newInstance stores the amount in the
 * fragment arguments. onCreate sets the dialog style, onCreateView inflates the layout, and
 * onViewCreated reads the amount back to fill a plural-aware description and wire up the close
 * view. Both views are reached through ViewProperty delegates, each paired with an entry of
 * delegatedProperties.
 */
package se.zendeno.postcards.redeemcode.code;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.util.ThemedDialogFragment;

public final class RedeemCodeSuccessFragment extends ThemedDialogFragment {
  /**
   * Index 0 describes the description property and index 1 the close property, and the getters
   * below pass these indices, so the order here must match them.
   */
  static final KProperty[] delegatedProperties = {
      Reflection.property1(new PropertyReference1Impl(RedeemCodeSuccessFragment.class, "description", "getDescription()Landroid/widget/TextView;", 0)),
      Reflection.property1(new PropertyReference1Impl(RedeemCodeSuccessFragment.class, "close", "getClose()Landroid/view/View;", 0))};
  public static final Companion Companion = new Companion(null);

  private final ViewProperty description = FragmentExtKt.findView$default(this, R.id.redeem_code_success_description, null, null, 6, null);
  private final ViewProperty close = FragmentExtKt.findView$default(this, R.id.redeem_code_success_close, null, null, 6, null);

  private final View getClose() {
    return close.getValue(this, delegatedProperties[1]);
  }

  private final TextView getDescription() {
    return (TextView) description.getValue(this, delegatedProperties[0]);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Bundle arguments = getArguments();
    // With no arguments at all the amount is -1; with arguments that lack the key, Bundle.getInt
    // yields 0.
    int postcardsAmount = arguments != null ? arguments.getInt("RedeemCodeSuccessFragment:redeemed_postcards_amount") : -1;
    // The amount is both the quantity that selects the plural form and the value substituted into
    // it: for 3, the quantity 3 picks the form and 3 appears in the text.
    getDescription().setText(getResources()
        .getQuantityString(R.plurals.redeem_code_success_description, postcardsAmount, postcardsAmount));
    getClose().setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            RedeemCodeSuccessFragment.this.dismiss();
          }
        }
    );
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle only takes effect if it is called before the dialog is created, which is why it
    // runs in onCreate.
    setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    View inflate = inflater.inflate(R.layout.fragment_redeem_code_success, container, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026uccess, container, false)");
    return inflate;
  }

  public static final class Companion {
    private Companion() {
    }

    public final RedeemCodeSuccessFragment newInstance(int redeemedPostcardsAmount) {
      RedeemCodeSuccessFragment fragment = new RedeemCodeSuccessFragment();
      Bundle bundle = new Bundle();
      // This key must match the one read in onViewCreated, and keeping the amount in the arguments
      // lets it survive fragment recreation.
      bundle.putInt("RedeemCodeSuccessFragment:redeemed_postcards_amount", redeemedPostcardsAmount);
      Unit unit = Unit.INSTANCE;
      fragment.setArguments(bundle);
      return fragment;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
