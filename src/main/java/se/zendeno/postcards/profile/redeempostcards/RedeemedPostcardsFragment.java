/*
 * Shows the user's postcard credit balance and offers two ways to redeem more, each opened as a
 * dialog in the child fragment manager. onAttach builds a RedeemedPostcardsComponent that injects
 * the presenter, onCreate registers that presenter with a lifecycle manager, and onResume asks it
 * to refresh. The presenter pushes the balance back through showCredits. Views are reached through
 * delegates read with the matching viewProperties entry, and the toolbar gains elevation while the
 * content is scrolled away from the top. onRedeemed and onRedeemed2 answer the redeem callbacks by
 * opening follow-up dialogs.
 */
package se.zendeno.postcards.profile.redeempostcards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;
import com.melsanor.apputils.appcompat.ui.ToolbarExtKt;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KProperty;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppComponentKt;
import se.zendeno.postcards.common.extensions.ContextKt;
import se.zendeno.postcards.profile.redeempostcards.e.RedeemedPostcardsPresenter;
import se.zendeno.postcards.profile.redeempostcards.e.RedeemedPostcardsView;
import se.zendeno.postcards.redeemcode.code.RedeemCodeSuccessFragment;
import se.zendeno.postcards.redeemcode.code.RedeemCodeSuccessInjectionTarget;
import se.zendeno.postcards.redeemcode.email.RedeemByEmailInjectionTarget;
import se.zendeno.postcards.redeemcode.email.RedeemByEmailInstructionsFragment;
import se.zendeno.postcards.text.TypefaceSpan;
import se.zendeno.postcards.util.CoroutineFragment;

/**
 * Fragment to show redeemed postcards and ways to redeem postcards
 */

public final class RedeemedPostcardsFragment extends CoroutineFragment implements RedeemedPostcardsView,
        RedeemByEmailInjectionTarget.Callback, RedeemCodeSuccessInjectionTarget.Callback {
    /**
     * Descriptors for the six view properties, each passed by index to its delegate in the getters
     * below: entry 0 is the toolbar and entry 5 is the redeem-by-email view, so order here and
     * indices there must agree.
     */
    static final KProperty[] viewProperties = {
            Reflection.property1(new PropertyReference1Impl(RedeemedPostcardsFragment.class, "toolbar",
                    "getToolbar()Landroidx/appcompat/widget/Toolbar;", 0)),
            Reflection.property1(new PropertyReference1Impl(RedeemedPostcardsFragment.class, "redeemedPostcardsImage",
                    "getRedeemedPostcardsImage()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(RedeemedPostcardsFragment.class, "postcardsAmount",
                    "getPostcardsAmount()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(RedeemedPostcardsFragment.class, "prepaidInfo",
                    "getPrepaidInfo()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(RedeemedPostcardsFragment.class, "redeemByCode",
                    "getRedeemByCode()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(RedeemedPostcardsFragment.class, "redeemByEmail",
                    "getRedeemByEmail()Landroid/view/View;", 0))};

    /**
     * Static accessor the scroll listener uses to reach the private toolbar getter.
     */
    public static Toolbar getToolbarOf(RedeemedPostcardsFragment fragment) {
        return fragment.getToolbar();
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Set in onAttach to the component that injected this fragment.
     */
    public RedeemedPostcardsComponent component;

    /**
     * Filled by RedeemedPostcardsInjector during onAttach; onCreate and onResume throw if it is
     * still null.
     */
    public RedeemedPostcardsPresenter presenter;

    /**
     * Delegates bound to view ids in fragment_redeemed_postcards; each getter below reads one with
     * its matching viewProperties entry.
     */
    private final ViewProperty toolbarDelegate$default = FragmentExtKt.findView$default(this,
            R.id.toolbar, null, null, 6, null);
    private final ViewProperty redeemedPostcardsImageDelegate$default = FragmentExtKt.findView$default(this,
            R.id.redeemed_postcards_image, null, null, 6, null);
    private final ViewProperty postcardsAmountDelegate$default = FragmentExtKt.findView$default(this,
            R.id.redeemed_postcards_amount, null, null, 6, null);
    private final ViewProperty prepaidInfoDelegate$default = FragmentExtKt.findView$default(this,
            R.id.redeemed_postcards_prepaid_info, null, null, 6, null);
    private final ViewProperty redeemByCodeDelegate$default = FragmentExtKt.findView$default(this,
            R.id.redeem_by_code, null, null, 6, null);
    private final ViewProperty redeemByEmailDelegate$default = FragmentExtKt.findView$default(this,
            R.id.redeem_by_email, null, null, 6, null);

    /**
     * Puts title, newline and description in one TextView. The title range gets the bold font when
     * it loads, and everything after the title, newline included, is tinted with the on-surface
     * color.
     */
    private final void setupPrepaidText() {
        String prepaidTitle = getResources().getString(R.string.redeemed_postcards_prepaid_title);
        Intrinsics.checkNotNullExpressionValue(prepaidTitle, "resources.getString(R.st…_postcards_prepaid_title)");
        String prepaidDescription = getResources().getString(R.string.redeemed_postcards_prepaid_description);
        Intrinsics.checkNotNullExpressionValue(prepaidDescription, "resources.getString(R.st…ards_prepaid_description)");

        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String prepaidText = String.format("%s\n%s", Arrays.copyOf(new Object[]{prepaidTitle,
                prepaidDescription}, 2));
        Intrinsics.checkNotNullExpressionValue(prepaidText, "java.lang.String.format(format, *args)");

        // Example: title "Prepaid" (7 chars) and description "Use it" give "Prepaid\nUse it" (14
        // chars); the font span covers 0 to 7 and the color span covers 7 to 14.
        SpannableString spannable = new SpannableString(prepaidText);
        int colorOnSurface = ContextKt.getColorOnSurface(getContext());

        // When getFont yields null the title keeps the default typeface; the color span is applied
        // either way.
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.postnordsans_bold);
        if (font != null) {
            Intrinsics.checkNotNullExpressionValue(font, "font");
            spannable.setSpan(new TypefaceSpan(font), 0, prepaidTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannable.setSpan(new ForegroundColorSpan(colorOnSurface), prepaidTitle.length(), prepaidText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getPrepaidInfo().setText(spannable);
    }

    @Override
    public void onResume() {
        super.onResume();
        RedeemedPostcardsPresenter redeemedPostcardsPresenter = this.presenter;
        // The presenter comes from injection in onAttach; without it this throws
        // UninitializedPropertyAccessException naming the field.
        if (redeemedPostcardsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Runs on every return to the foreground. The balance itself is not returned here but
        // delivered by the credits subscription the presenter opens when it starts.
        redeemedPostcardsPresenter.refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ToolbarExtKt.handleUpAsBack(getToolbar());
        setupPrepaidText();

        getRedeemByCode().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dialogs are shown in the child fragment manager, so they belong to this fragment
                // rather than the activity; the string is the fragment tag.
                RedeemCodeSuccessInjectionTarget.Companion.newInstance(true).show(getChildFragmentManager(), "RedeemCodeFragment");
            }
        });
        getRedeemByEmail().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RedeemByEmailInjectionTarget.Companion.newInstance().show(getChildFragmentManager(), "RedeemByEmailFragment");
            }
        });

        // Lift the toolbar once the content has been scrolled
        ((ScrollView) view.findViewById(R.id.scroll_view)).setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Intrinsics.checkNotNullExpressionValue(v, "v");
                // Elevation depends only on the current scroll position: 0 at the top and 2 dp
                // converted to pixels anywhere else, so scrolling back to the top flattens the
                // toolbar again.
                if (v.getScrollY() == 0) {
                    RedeemedPostcardsFragment.getToolbarOf(RedeemedPostcardsFragment.this).setElevation(0.0F);
                } else {
                    ViewGroup toolbar = RedeemedPostcardsFragment.getToolbarOf(RedeemedPostcardsFragment.this);
                    Resources resources = getContext().getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "resources");
                    toolbar.setElevation(com.melsanor.apputils.common.ui.ResourcesKt.dp2px(resources, 2.0F));
                }
            }
        });
    }

    /**
     * The count both picks the plural form and fills its placeholder. The image level is clamped
     * to at least 1, so 0 credits shows the same level as 1 while 3 credits selects level 3.
     */
    @Override
    public void showCredits(int numberOfCredits) {
        getPostcardsAmount().setText(getResources().getQuantityString(R.plurals.redeemed_postcards_redeemed_postcards,
                numberOfCredits, numberOfCredits));

        getRedeemedPostcardsImage().setImageLevel(kotlin.ranges.RangesKt.coerceAtLeast(numberOfCredits, 1));
    }

    @Override
    public void onRedeemed(int amountRedeemed) {
        // Opens the success dialog with the redeemed amount, under a fixed tag in the child
        // fragment manager.
        RedeemCodeSuccessFragment.Companion.newInstance(amountRedeemed).show(this.getChildFragmentManager(), "RedeemCodeSuccessFragment");
    }

    @Override
    public void onRedeemed2(int amountRedeemed) {
        // The second redemption result opens the email-instructions dialog with the amount instead
        // of the success dialog.
        RedeemByEmailInstructionsFragment.Companion.newInstance(amountRedeemed).show(this.getChildFragmentManager(),
                "RedeemByEmailInstructionsFragment");
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Injection happens here, before onCreate, because onCreate and onResume need the
        // presenter. The component is rebuilt on every attach, so a re-attached fragment gets a
        // new presenter.
        RedeemedPostcardsComponent component = RedeemedPostcardsComponentImpl.builder().appComponent(
                AppComponentKt.appComponent(context)).build();
        component.inject(this);
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(component, "DaggerRedeemedPostcardsC….also { it.inject(this) }");
        this.component = component;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RedeemedPostcardsPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Registers the injected presenter with the lifecycle manager, passing this fragment,
        // which also implements RedeemedPostcardsView; it must run after onAttach has set the
        // presenter.
        com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager.manageLifecycleOf(this, presenter, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_redeemed_postcards, container, false);
    }

    private final Toolbar getToolbar() {
        return (Toolbar) this.toolbarDelegate$default.getValue(this, viewProperties[0]);
    }

    private final ImageView getRedeemedPostcardsImage() {
        return (ImageView) this.redeemedPostcardsImageDelegate$default.getValue(this, viewProperties[1]);
    }

    private final TextView getPostcardsAmount() {
        return (TextView) this.postcardsAmountDelegate$default.getValue(this, viewProperties[2]);
    }

    private final TextView getPrepaidInfo() {
        return (TextView) this.prepaidInfoDelegate$default.getValue(this, viewProperties[3]);
    }

    private final View getRedeemByCode() {
        return this.redeemByCodeDelegate$default.getValue(this, viewProperties[4]);
    }

    private final View getRedeemByEmail() {
        return this.redeemByEmailDelegate$default.getValue(this, viewProperties[5]);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns a new fragment with no arguments; the activity calls this only on its first
         * creation.
         */
        public RedeemedPostcardsFragment newInstance() {
            return new RedeemedPostcardsFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
