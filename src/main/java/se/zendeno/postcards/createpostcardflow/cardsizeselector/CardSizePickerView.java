/*
 * Shows either one card size with an optional info text, or a choice among three sizes driven by a
 * seek bar and clickable name and measurement labels. bindSizes picks the mode from the list
 * length. It must run before setSelectedSize, because the size-view list read by both the seek bar
 * listener and setSelectedSize is filled only by the three-size binding; in single mode that list
 * stays empty, so selection does nothing. User drags of the seek bar and clicks on labels report
 * the chosen PostcardSizeInformation through the callback. setSelectedSize moves the bar and marks
 * the matching labels without calling back, since progress set in code arrives with fromUser
 * false.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.ViewExtensions;
import se.zendeno.postcards.data.PostcardSizeInformation;
import se.zendeno.postcards.binding.SizePickerBinding;

public final class CardSizePickerView extends ConstraintLayout {
    /**
     * Views of the inflated size_picker layout, set once in the constructor.
     */
    private SizePickerBinding binding;
    /**
     * One entry per selectable size, in seek bar order, and the seek bar progress is used as an
     * index into it; empty before three sizes are bound and again after a single size is bound.
     */
    private List<CardSizePickerView.CardSizeViews> sizes;

    public CardSizePickerView(Context context, AttributeSet attrs) {
        // Mask 12 has bits 4 and 8 set and bit 2 clear, so attrs is kept while defStyleAttr
        // becomes 0 and defStyleRes becomes Widget_Postcards_CardSizePicker.
        this(context, attrs, 0, 0, 12, (DefaultConstructorMarker) null);
    }

    // Lets the seek bar listener read the current size views.
    public static final List access$getSizes$p(CardSizePickerView view) {
        return view.sizes;
    }

    /**
     * Single mode: empties the size list and hides the picker group. With no info resource, the
     * info text keeps whatever visibility it had, for example GONE after an earlier three-size
     * binding.
     */
    private final void bindSingleSize(PostcardSizeInformation info) {
        // Emptying the list means a seek bar listener left from an earlier three-size binding
        // finds no entry for any progress.
        this.sizes = CollectionsKt.emptyList();
        Group sizePickerGroup = this.binding.sizePickerGroup;
        Intrinsics.checkNotNullExpressionValue(sizePickerGroup, "binding.sizePickerGroup");
        // The info text is shown only when the size has a resource for it.
        sizePickerGroup.setVisibility(View.GONE);
        Integer infoResource = info.getCardSizeInfoResource();
        if (infoResource != null) {
            this.binding.singleSizeInfo.setText(infoResource.intValue());
            TextView textView = this.binding.singleSizeInfo;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.singleSizeInfo");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three-size mode needs at least three entries, since list.get(2) is read. It pairs the three
     * label pairs with entries 0, 1 and 2, wires their clicks to the callback, swaps the info text
     * for the picker group, and sizes the seek bar to the list.
     */
    private final void bindSizePicker(List<PostcardSizeInformation> list, kotlin.jvm.functions.Function1<? super PostcardSizeInformation, Unit> onSizeChanged) {
        TextView textView = this.binding.nameFirst;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.nameFirst");
        TextView textView2 = this.binding.measurementsFirst;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.measurementsFirst");
        TextView textView3 = this.binding.nameSecond;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.nameSecond");
        TextView textView4 = this.binding.measurementsSecond;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.measurementsSecond");
        TextView textView5 = this.binding.nameThird;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.nameThird");
        TextView textView6 = this.binding.measurementsThird;
        Intrinsics.checkNotNullExpressionValue(textView6, "binding.measurementsThird");
        // Index i of sizes is both the seek bar position and list.get(i), so progress 2 maps to
        // the third size. Assigning the field here is what the listener and setSelectedSize later
        // read.
        for (CardSizePickerView.CardSizeViews sizeViews : this.sizes = CollectionsKt.listOf(new CardSizePickerView.CardSizeViews[]{new CardSizePickerView.CardSizeViews(textView, textView2, list.get(0)), new CardSizePickerView.CardSizeViews(textView3, textView4, list.get(1)), new CardSizePickerView.CardSizeViews(textView5, textView6, list.get(2))})) {
            sizeViews.setClickListener(new SizeSelectedAction(sizeViews, onSizeChanged));
        }
        TextView textView7 = this.binding.singleSizeInfo;
        Intrinsics.checkNotNullExpressionValue(textView7, "binding.singleSizeInfo");
        textView7.setVisibility(View.GONE);
        Group sizePickerGroup = this.binding.sizePickerGroup;
        Intrinsics.checkNotNullExpressionValue(sizePickerGroup, "binding.sizePickerGroup");
        sizePickerGroup.setVisibility(View.VISIBLE);
        SeekBar seekBar = this.binding.seekBar;
        Intrinsics.checkNotNullExpressionValue(seekBar, "binding.seekBar");
        // With three entries the max is 2, giving positions 0, 1 and 2.
        seekBar.setMax(this.sizes.size() - 1);
        // Replaces any earlier listener, so only the latest callback receives seek bar moves.
        this.binding.seekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this, onSizeChanged));
    }

    /**
     * Inflates size_picker attached to this view and starts with no sizes, so setSelectedSize does
     * nothing until bindSizes runs.
     */
    public CardSizePickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        SizePickerBinding bind = SizePickerBinding.bind(LayoutInflater.from(context).inflate(R.layout.size_picker, this, true));
        Intrinsics.checkNotNullExpressionValue(bind, "SizePickerBinding.bi…picker, this, true)\n    )");
        this.binding = bind;
        this.sizes = CollectionsKt.emptyList();
    }

    public CardSizePickerView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit swaps that argument for its default: bit 2 gives null attrs, bit 4
        // gives defStyleAttr 0, and bit 8 gives the picker's own style.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? R.style.Widget_Postcards_CardSizePicker : defStyleRes);
    }

    /**
     * Turns user seek bar moves into size callbacks. It keeps the view rather than a list, so each
     * move reads the size list that is current at that moment.
     */
    public static final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        final kotlin.jvm.functions.Function1 onSizeChanged;
        final CardSizePickerView view;

        SizeSeekBarListener(CardSizePickerView view, kotlin.jvm.functions.Function1 onSizeChanged) {
            this.view = view;
            this.onSizeChanged = onSizeChanged;
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Progress set by setSelectedSize arrives with fromUser false and is ignored, so only
         * drags notify.
         */
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (fromUser) {
                // getOrNull gives null for a progress outside the list, for example any progress
                // once a single size has emptied it. No callback fires then, but haptic feedback
                // still runs.
                CardSizePickerView.CardSizeViews selected = (CardSizePickerView.CardSizeViews) CollectionsKt.getOrNull(CardSizePickerView.access$getSizes$p(this.view), progress);
                if (selected != null) {
                    this.onSizeChanged.invoke(selected.getSizeInformation());
                }
                if (bar != null) {
                    ViewExtensions.performHapticFeedback(bar);
                }
            }
        }
    }

    /**
     * A count of 1 goes to single mode and 3 to the picker. Any other count, such as 0 or 2,
     * throws IllegalArgumentException before any view changes.
     */
    public final void bindSizes(List<PostcardSizeInformation> postcardSizeInformation, kotlin.jvm.functions.Function1<? super PostcardSizeInformation, Unit> onSizeChanged) {
        Intrinsics.checkNotNullParameter(postcardSizeInformation, "postcardSizeInformation");
        Intrinsics.checkNotNullParameter(onSizeChanged, "onSizeChanged");
        int size = postcardSizeInformation.size();
        if (size != 1) {
            if (size == 3) {
                bindSizePicker(postcardSizeInformation, onSizeChanged);
                return;
            }
            throw new IllegalArgumentException("Only 1 or 3 sizes are supported by this view");
        }
        bindSingleSize((PostcardSizeInformation) CollectionsKt.first(postcardSizeInformation));
    }

    /**
     * Acts only when more than one size is bound, so in single mode nothing changes. Each entry is
     * marked chosen or not by equals on PostcardSizeInformation; if none match, all are unchosen
     * and the bar keeps its position.
     */
    public final void setSelectedSize(PostcardSizeInformation postcardSizeInformation) {
        Intrinsics.checkNotNullParameter(postcardSizeInformation, "postcardSizeInformation");
        if (this.sizes.size() > 1) {
            int index = 0;
            for (CardSizePickerView.CardSizeViews sizeViews : this.sizes) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // If two entries are equal, both are marked chosen and the bar ends on the later
                // one.
                if (Intrinsics.areEqual(sizeViews.getSizeInformation(), postcardSizeInformation)) {
                    SeekBar seekBar = this.binding.seekBar;
                    Intrinsics.checkNotNullExpressionValue(seekBar, "binding.seekBar");
                    seekBar.setProgress(index);
                    sizeViews.setChosen(true);
                } else {
                    sizeViews.setChosen(false);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Ties one size to its name and measurement labels. The constructor writes their texts at
     * once, so building the list in bindSizePicker also fills the labels.
     */
    static final class CardSizeViews {
        private final TextView measurementsView;
        private final TextView nameView;
        private final PostcardSizeInformation sizeInformation;

        public CardSizeViews(TextView nameView, TextView measurementsView, PostcardSizeInformation postcardSizeInformation) {
            Intrinsics.checkNotNullParameter(nameView, "nameView");
            Intrinsics.checkNotNullParameter(measurementsView, "measurementsView");
            Intrinsics.checkNotNullParameter(postcardSizeInformation, "postcardSizeInformation");
            this.nameView = nameView;
            this.measurementsView = measurementsView;
            this.sizeInformation = postcardSizeInformation;
            // The name comes from the size's string resource; the measurements text is set as
            // given.
            nameView.setText(nameView.getResources().getString(postcardSizeInformation.getCardSizeNameResource()));
            measurementsView.setText(postcardSizeInformation.getMeasurements());
        }

        public final PostcardSizeInformation getSizeInformation() {
            return this.sizeInformation;
        }

        /**
         * Both labels get the same callback, so tapping either one selects this size.
         */
        public final void setClickListener(kotlin.jvm.functions.Function0<Unit> listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.nameView.setOnClickListener(new NameClickListener(listener));
            this.measurementsView.setOnClickListener(new MeasurementsClickListener(listener));
        }

        /**
         * Sets the selected state on both labels together so the pair always matches.
         */
        public final void setChosen(boolean isChosen) {
            this.nameView.setSelected(isChosen);
            this.measurementsView.setSelected(isChosen);
        }

        /**
         * Equality compares all three fields, the views by their own equals; hashCode combines the
         * same fields with factor 31.
         */
        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof CardSizeViews) && Intrinsics.areEqual(this.nameView, ((CardSizeViews) other).nameView) && Intrinsics.areEqual(this.measurementsView, ((CardSizeViews) other).measurementsView) && Intrinsics.areEqual(this.sizeInformation, ((CardSizeViews) other).sizeInformation);
            }
            return true;
        }

        public int hashCode() {
            TextView textView = this.nameView;
            int i2 = 0;
            int hashCode = (textView != null ? textView.hashCode() : 0) * 31;
            TextView textView2 = this.measurementsView;
            int hashCode2 = (hashCode + (textView2 != null ? textView2.hashCode() : 0)) * 31;
            PostcardSizeInformation postcardSizeInformation = this.sizeInformation;
            if (postcardSizeInformation != null) {
                i2 = postcardSizeInformation.hashCode();
            }
            return hashCode2 + i2;
        }

        public String toString() {
            return "CardSizeViews(nameView=" + this.nameView + ", measurementsView=" + this.measurementsView + ", postcardSizeInformation=" + this.sizeInformation + ")";
        }
    }
}
