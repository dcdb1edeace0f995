/*
 * Collects the views of a price display: the price, currency and each-label text, the card and cup
 * images, the price container, and plain background and surface views. Unlike the
 * ConstraintLayout-rooted bindings, the root is kept as a plain View, so bind accepts any root
 * type and never casts it. bind looks up all eight children by ID and passes them to the private
 * constructor.
 */
package se.zendeno.postcards.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.brarafen.riktigavykort.R;

public final class PriceBinding {
    public final View background;
    public final ImageView cardImage;
    public final TextView currency;
    public final ImageView cup;
    public final TextView eachLabel;
    public final TextView price;
    public final LinearLayout priceContainer;
    private final View rootView;
    public final View surface;

    private PriceBinding(View view, View view2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout, View view3) {
        this.rootView = view;
        this.background = view2;
        this.cardImage = imageView;
        this.cup = imageView2;
        this.currency = textView;
        this.eachLabel = textView2;
        this.price = textView3;
        this.priceContainer = linearLayout;
        this.surface = view3;
    }

    /**
     * Eight nested lookups run in the order background, card_image, cup, currency, each_label,
     * price, price_container, surface. i2 follows along, so the message names the first absent
     * one, for example surface if only that ID is missing.
     */
    public static PriceBinding bind(View view) {
        int i2 = R.id.background;
        // background and surface are stored as View and never cast, so a view of any type carrying
        // those IDs is accepted.
        View findViewById = view.findViewById(R.id.background);
        if (findViewById != null) {
            i2 = R.id.card_image;
            ImageView imageView = (ImageView) view.findViewById(R.id.card_image);
            if (imageView != null) {
                i2 = R.id.cup;
                ImageView imageView2 = (ImageView) view.findViewById(R.id.cup);
                if (imageView2 != null) {
                    i2 = R.id.currency;
                    TextView textView = (TextView) view.findViewById(R.id.currency);
                    if (textView != null) {
                        i2 = R.id.each_label;
                        TextView textView2 = (TextView) view.findViewById(R.id.each_label);
                        if (textView2 != null) {
                            i2 = R.id.price;
                            TextView textView3 = (TextView) view.findViewById(R.id.price);
                            if (textView3 != null) {
                                i2 = R.id.price_container;
                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.price_container);
                                if (linearLayout != null) {
                                    i2 = R.id.surface;
                                    View findViewById2 = view.findViewById(R.id.surface);
                                    if (findViewById2 != null) {
                                        return new PriceBinding(view, findViewById, imageView, imageView2, textView, textView2, textView3, linearLayout, findViewById2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built with getResourceName, so it shows a readable resource name instead
        // of the numeric ID held in i2.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
