/*
 * Shows a full-screen dialog that explains how to redeem by e-mail, with a customer-support
 * address in the description that starts an e-mail app when tapped. Companion.newInstance stores
 * the address's string resource id in the arguments. onViewCreated calls setupDescription, which
 * resolves that id, formats the description, marks the address with a ClickableSpan and routes
 * taps to sendEmail. The close view dismisses the dialog.
 */
package se.zendeno.postcards.redeemcode.email;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

public final class RedeemByEmailInstructionsFragment extends ThemedDialogFragment {
  /**
   * Order matters here: getDescription reads index 0 and getClose reads index 1.
   */
  static final KProperty[] delegatedProperties = {
      Reflection.property1(new PropertyReference1Impl(RedeemByEmailInstructionsFragment.class, "description", "getDescription()Landroid/widget/TextView;", 0)),
      Reflection.property1(new PropertyReference1Impl(RedeemByEmailInstructionsFragment.class, "close", "getClose()Landroid/view/View;", 0))};
  public static final Companion Companion = new Companion(null);

  private final ViewProperty description = FragmentExtKt.findView$default(this, R.id.redeem_by_email_instructions_description, null, null, 6, null);
  private final ViewProperty close = FragmentExtKt.findView$default(this, R.id.redeem_by_email_instructions_close, null, null, 6, null);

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
    setupDescription();
    getClose().setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            RedeemByEmailInstructionsFragment.this.dismiss();
          }
        }
    );
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs in onCreate because setStyle has no effect once the dialog has been created.
    setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Postcards_Dialog_Fullscreen);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment framework attaches the returned view itself.
    View inflate = inflater.inflate(R.layout.fragment_redeem_by_email_instructions, container, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026ctions, container, false)");
    return inflate;
  }

  private final void setupDescription() {
    Resources resources = getResources();
    Bundle bundle = getArguments();
    // The arguments are required here: a fragment created without newInstance throws a
    // NullPointerException at this check.
    Intrinsics.checkNotNull(bundle);
    // The argument is a string resource id, so the address is looked up in resources rather than
    // being stored in the bundle.
    final String customerServiceEmail = resources.getString(bundle.getInt("customerSupportEmailRes"));
    Intrinsics.checkNotNullExpressionValue(customerServiceEmail, "resources.getString(argu\u2026TOMER_SUPPORT_EMAIL_RES))");
    final String description = getResources().getString(R.string.redeem_by_email_instructions_description, customerServiceEmail);
    Intrinsics.checkNotNullExpressionValue(description, "resources.getString(R.st\u2026on, customerServiceEmail)");
    SpannableString spannableDescription = new SpannableString(description);
    // The e-mail address ends the description and is made clickable
    spannableDescription.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        RedeemByEmailInstructionsFragment.this.sendEmail(customerServiceEmail);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // Replaces the default drawing without calling super, so the only style change the span
        // makes is turning underlining off.
        ds.setUnderlineText(false);
      }
    }, description.length() - customerServiceEmail.length(), description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    getDescription().setText(spannableDescription);
    // LinkMovementMethod delivers taps on the TextView to the ClickableSpan's onClick; without it
    // the address cannot be tapped.
    getDescription().setMovementMethod(LinkMovementMethod.getInstance());
  }

  private final void sendEmail(String customerServiceEmail) {
    // ACTION_SEND with EXTRA_EMAIL holding a one-element recipient array fills in the support
    // address, and the chooser, titled with the chooser string, lets the user pick the app.
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("plain/text");
    intent.putExtra("android.intent.extra.EMAIL", new String[] { customerServiceEmail });
    getContext().startActivity(Intent.createChooser(intent, getResources()
        .getString(R.string.redeem_by_email_instructions_customer_service_choose_email_app)));
  }

  public static final class Companion {
    private Companion() {
    }

    public final RedeemByEmailInstructionsFragment newInstance(int emailResId) {
      RedeemByEmailInstructionsFragment fragment = new RedeemByEmailInstructionsFragment();
      Bundle bundle = new Bundle();
      // Stores the resource id, not the address itself; this key must match the one
      // setupDescription reads.
      bundle.putInt("customerSupportEmailRes", emailResId);
      Unit unit = Unit.INSTANCE;
      fragment.setArguments(bundle);
      return fragment;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
