/*
 * Holds direct references to the child views of a card-size screen whose root is a
 * ConstraintLayout, so callers can reach the toolbar, size picker, card preview and prebought note
 * without repeated lookups. An instance can only come from the static bind method. bind receives
 * an already inflated root, finds each required child by its resource ID, and either returns a
 * complete binding or throws. The private constructor only stores what bind found.
 */
package se.zendeno.postcards.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.CardSizePickerView;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.CardSizeView;

public final class CardSizeBinding {
    public final Guideline baseline;
    public final CardSizeView cardSizeView;
    public final Space pickerTop;
    public final TextView preboughtInfo;
    private final ConstraintLayout rootView;
    public final CardSizePickerView sizePicker;
    public final Toolbar toolbar;

    private CardSizeBinding(ConstraintLayout constraintLayout, Guideline guideline, CardSizeView cardSizeView, Space space, TextView textView, CardSizePickerView cardSizePickerView, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.baseline = guideline;
        this.cardSizeView = cardSizeView;
        this.pickerTop = space;
        this.preboughtInfo = textView;
        this.sizePicker = cardSizePickerView;
        this.toolbar = toolbar;
    }

    /**
     * Looks the children up one after another, each lookup nested inside the previous null check,
     * and keeps the ID currently being searched in i2. A cast throws ClassCastException if the
     * view with that ID has another type. The root is cast to ConstraintLayout only after every
     * child has been found.
     */
    public static CardSizeBinding bind(View view) {
        int i2 = R.id.baseline;
        Guideline guideline = (Guideline) view.findViewById(R.id.baseline);
        if (guideline != null) {
            i2 = R.id.card_size_view;
            CardSizeView cardSizeView = (CardSizeView) view.findViewById(R.id.card_size_view);
            if (cardSizeView != null) {
                i2 = R.id.picker_top;
                Space space = (Space) view.findViewById(R.id.picker_top);
                if (space != null) {
                    i2 = R.id.prebought_info;
                    TextView textView = (TextView) view.findViewById(R.id.prebought_info);
                    if (textView != null) {
                        i2 = R.id.size_picker;
                        CardSizePickerView cardSizePickerView = (CardSizePickerView) view.findViewById(R.id.size_picker);
                        if (cardSizePickerView != null) {
                            i2 = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                return new CardSizeBinding((ConstraintLayout) view, guideline, cardSizeView, space, textView, cardSizePickerView, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and i2 then holds the first missing ID. For
        // example, if baseline and card_size_view exist but picker_top does not, the message
        // carries the resource name of picker_top and the later IDs are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
