/*
 * Builds a proceed button as a frame that holds a primary label, an optional secondary label, a
 * Lottie loading animation and a reload view, and it switches among them by ProceedButtonState.
 * The constructor inflates the layout, reads the label text and the secondary-visibility flag from
 * XML attributes, then applies NORMAL through setState. setState calls setButtonState, which sets
 * clickability, background tint, text color, which children are visible and whether the animation
 * plays, and then records the state for getState. The primary and secondary text can be replaced
 * at any time, whatever the state.
 */
package se.zendeno.postcards.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.melsanor.apputils.appcompat.ui.FindViewKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import se.zendeno.postcards.common.extensions.ContextKt;
import se.brarafen.riktigavykort.R;

public final class ProceedButton extends FrameLayout {
  // Property metadata handed to the view delegates below.
  static final KProperty[] properties = {
      Reflection.property1(new PropertyReference1Impl(ProceedButton.class, "text",
          "getText()Landroid/widget/TextView;", 0)),
      Reflection.property1(new PropertyReference1Impl(ProceedButton.class, "secondaryText",
          "getSecondaryText()Landroid/widget/TextView;", 0)),
      Reflection.property1(new PropertyReference1Impl(ProceedButton.class, "loading",
          "getLoading()Lcom/airbnb/lottie/LottieAnimationView;", 0)),
      Reflection.property1(new PropertyReference1Impl(ProceedButton.class, "reload",
          "getReload()Landroid/view/View;", 0))};
  /**
   * Each delegate resolves one child of the inflated layout by id, and its getter passes the
   * properties entry at the same index.
   */
  private final ViewProperty textDelegate = FindViewKt.findView$default(this, R.id.proceed_text, null, 2, null);
  private final ViewProperty secondaryTextDelegate = FindViewKt.findView$default(this, R.id.proceed_secondary_text, null, 2, null);
  private final ViewProperty loadingDelegate = FindViewKt.findView$default(this, R.id.proceed_loading, null, 2, null);
  private final ViewProperty reloadDelegate = FindViewKt.findView$default(this, R.id.reload_text, null, 2, null);
  /**
   * Comes from the styleable attribute at index 2 and only matters in the NORMAL state.
   */
  private boolean secondaryTextVisible;
  private ProceedButtonState state;

  private final TextView getText() {
    return (TextView) this.textDelegate.getValue(this, properties[0]);
  }

  private final TextView getSecondaryText() {
    return (TextView) this.secondaryTextDelegate.getValue(this, properties[1]);
  }

  private final LottieAnimationView getLoading() {
    return (LottieAnimationView) this.loadingDelegate.getValue(this, properties[2]);
  }

  private final View getReload() {
    return (View) this.reloadDelegate.getValue(this, properties[3]);
  }

  /**
   * Derives every visual from the given state alone, so calling it again with the same state
   * leaves the view unchanged.
   */
  private final void setButtonState(ProceedButtonState state) {
    int colorRes;
    int textColor;
    boolean z = true;
    // While loading, the view stops being clickable, so taps during the animation are not handled
    // as clicks.
    setClickable(state != ProceedButtonState.LOADING);
    Context context = getContext();
    switch (state) {
      case NORMAL:
        colorRes = R.color.zendeno_dark_blue;
        break;
      case RELOAD:
        colorRes = R.color.zendeno_background_grey;
        break;
      case LOADING:
        colorRes = R.color.zendeno_clear_blue;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    setBackgroundTintList(ContextCompat.getColorStateList(context, colorRes));
    TextView text = getText();
    // The RELOAD background takes primary-colored text, and the other two backgrounds take
    // on-primary text.
    if (state == ProceedButtonState.RELOAD) {
      Context context2 = getContext();
      textColor = ContextKt.getColorPrimary(context2);
    } else {
      Context context3 = getContext();
      textColor = ContextKt.getColorOnPrimary(context3);
    }
    text.setTextColor(textColor);
    // 0 and 8 are View.VISIBLE and View.GONE, and each state shows exactly one of the text,
    // loading or reload children.
    getText().setVisibility(state == ProceedButtonState.NORMAL ? 0 : 8);
    TextView secondaryText = getSecondaryText();
    // The secondary text needs both NORMAL and the XML flag, so LOADING hides it even when the
    // flag is true.
    if (state != ProceedButtonState.NORMAL || !this.secondaryTextVisible) {
      z = false;
    }
    secondaryText.setVisibility(z ? 0 : 8);
    getLoading().setVisibility(state == ProceedButtonState.LOADING ? 0 : 8);
    getReload().setVisibility(state == ProceedButtonState.RELOAD ? 0 : 8);
    // Keep the loading animation running only while loading.
    if (state == ProceedButtonState.LOADING && !getLoading().isAnimating()) {
      getLoading().playAnimation();
    } else if (state != ProceedButtonState.LOADING) {
      getLoading().pauseAnimation();
    }
  }

  public final ProceedButtonState getState() {
    return this.state;
  }

  public final void setPrimaryText(String str) {
    getText().setText(str);
  }

  public final void setSecondaryText(Spannable spannable) {
    getSecondaryText().setText(spannable);
  }

  /**
   * The visuals are applied before the field is stored, so getState returns the new value only
   * once the view already shows it.
   */
  public final void setState(ProceedButtonState value) {
    setButtonState(value);
    this.state = value;
  }

  public ProceedButton(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0, 4, null);
  }

  /**
   * Starts in NORMAL, takes the primary text from styleable index 0, and ends with setState so
   * that colors, visibility and the animation match the initial state.
   */
  public ProceedButton(Context context, AttributeSet attributeSet, int i2) {
    super(context, attributeSet, i2);
    ProceedButtonState proceedButtonState = ProceedButtonState.NORMAL;
    this.state = proceedButtonState;
    // The children must be inflated before any getter below reads them.
    inflate(context, R.layout.layout_proceed_button, this);
    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ProceedButton, 0, 0);
    getText().setText(obtainStyledAttributes.getString(0));
    this.secondaryTextVisible = obtainStyledAttributes.getBoolean(2, false);
    setState(proceedButtonState);
  }

  /**
   * Bit 2 of the mask replaces the attributes with null, and bit 4 replaces the default style with
   * 0. The two-argument constructor passes 4, so it keeps its attributes.
   */
  public /* synthetic */ ProceedButton(Context context, AttributeSet attributeSet, int i2, int i3, DefaultConstructorMarker marker) {
    this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i2);
  }
}
