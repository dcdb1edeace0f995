/*
 * Screen that lists the quantity price tiers for discounts. onAttach builds a component and
 * injects the presenter, which runs before onCreate in the fragment lifecycle, so the presenter is
 * set when onCreate tracks the screen and hands it to PresenterLifecycleManager with this fragment
 * as the view. The presenter then calls showPriceInformation, which rebuilds price_list with one
 * inflated row per AggregatedPrice, showing a pluralised quantity and a formatted price with the
 * currency. The toolbar and list are read through ViewProperty delegates indexed by
 * delegatedProperties.
 */
package se.zendeno.postcards.discountsinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;
import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ToolbarExtKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;

import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import se.zendeno.postcards.AppComponentKt;
import se.zendeno.postcards.common.extensions.BigDecimalKt;
import se.zendeno.postcards.data.AggregatedPrice;
import se.zendeno.postcards.discountsinfo.prices.PriceInformationPresenterProvider;
import se.zendeno.postcards.discountsinfo.prices.PriceInformationView;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.CoroutineFragment;

public final class DiscountsInfoFragment extends CoroutineFragment implements PriceInformationView {

    /**
     * Index 0 describes toolbar and index 1 describes priceList; the two getters pass these exact
     * indexes, so the order must stay in step with them.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(DiscountsInfoFragment.class, "toolbar", "getToolbar()Landroidx/appcompat/widget/Toolbar;", 0)), Reflection.property1(new PropertyReference1Impl(DiscountsInfoFragment.class, "priceList", "getPriceList()Landroid/widget/LinearLayout;", 0))};
    /**
     * Public so DiscountsInfoFragmentInjector can assign it during onAttach; it is null until
     * then.
     */
    public PriceInformationPresenterProvider presenter;

    /**
     * Looks up the toolbar by its id, and the mask 6 leaves both trailing arguments at their
     * defaults; priceListProperty below works the same way for price_list.
     */
    private final ViewProperty toolbarProperty = FragmentExtKt.findView$default(this, se.brarafen.riktigavykort.R.id.toolbar, null, null, 6, null);

    private final ViewProperty priceListProperty = FragmentExtKt.findView$default(this, se.brarafen.riktigavykort.R.id.price_list, null, null, 6, null);

    private final View createPriceView(AggregatedPrice aggregatedPrice, String currency) {
        // Inflates against the price list so the row gets its layout params, but attachToRoot is
        // false because showPriceInformation adds the row itself.
        View view = LayoutInflater.from(getContext()).inflate(se.brarafen.riktigavykort.R.layout.layout_discounts_info_price, getPriceList(), false);
        View quantityResult = view.findViewById(se.brarafen.riktigavykort.R.id.quantity);
        TextView quantityView = (TextView) quantityResult;
        // The quantity both selects the plural form and fills the number, so quantity 1 and
        // quantity 10 can use different wording.
        quantityView.setText(getResources().getQuantityString(se.brarafen.riktigavykort.R.plurals.discounts_info_quantity, aggregatedPrice.getQuantity(), Integer.valueOf(aggregatedPrice.getQuantity())));
        View priceResult = view.findViewById(se.brarafen.riktigavykort.R.id.price);
        TextView priceView = (TextView) priceResult;
        // The price goes through formatPrice and is placed with the currency into the
        // price_with_currency string.
        priceView.setText(getString(se.brarafen.riktigavykort.R.string.price_with_currency, BigDecimalKt.formatPrice(aggregatedPrice.getPrice()), currency));
        return view;
    }

    private final LinearLayout getPriceList() {
        return (LinearLayout) this.priceListProperty.getValue(this, delegatedProperties[1]);
    }

    private final Toolbar getToolbar() {
        return (Toolbar) this.toolbarProperty.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the toolbar's up button act as back navigation.
        ToolbarExtKt.handleUpAsBack(getToolbar());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach builds a fresh component, so the fragment gets a new presenter instance
        // whenever it is attached again.
        DaggerDiscountsInfoComponent.builder().setAppComponent(AppComponentKt.appComponent(context)).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.INSTANCE.trackNamedScreen(getActivity(), "discount_info");
        PriceInformationPresenterProvider priceInformationPresenterProvider = this.presenter;
        // The presenter's lifecycle is tied to this fragment, and this fragment is passed as its
        // PriceInformationView.
        PresenterLifecycleManager.manageLifecycleOf(this, priceInformationPresenterProvider, this);
    }

    @Override
    public void showPriceInformation(List<AggregatedPrice> list, String currency) {
        // Keep the first child and replace all rows after it.
        getPriceList().removeViews(1, getPriceList().getChildCount() - 1);
        // Rows are appended in list order, so a list sorted by ascending quantity in toPrice reads
        // top to bottom; an empty list leaves only the first child.
        for (AggregatedPrice aggregatedPrice : list) {
            getPriceList().addView(createPriceView(aggregatedPrice, currency));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the inflated root without attaching it to the container; the view properties
        // resolve their ids against this root.
        return inflater.inflate(se.brarafen.riktigavykort.R.layout.fragment_discounts_info, container, false);
    }
}
