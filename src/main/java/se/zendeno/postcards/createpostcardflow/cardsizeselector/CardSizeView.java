/*
 * Displays a picture of the chosen card size, scaled by its aspect ratio, with its price and
 * currency, and an each label shown only when a price exists. bindSize ignores a size equal to the
 * one already shown. Otherwise it rebinds the image and texts and stores the size, which the next
 * bindCardImage compares against to choose between animating the width and swapping the image.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.transition.TransitionManager;
import androidx.transition.ChangeBounds;

import java.math.BigDecimal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.BigDecimalKt;
import se.zendeno.postcards.data.PostcardSizeInformation;
import se.zendeno.postcards.binding.PriceBinding;

public final class CardSizeView extends ConstraintLayout {
    /**
     * Pixel size of 7 dp, added on both sides of the image width.
     */
    private final int cardPadding;
    private PriceBinding binding;
    private PostcardSizeInformation selectedSize;

    public CardSizeView(Context context, AttributeSet attrs) {
        // Mask 4 makes defStyleAttr 0; bit 2 is clear, so attrs is kept.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public CardSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        this.cardPadding = com.melsanor.apputils.common.ui.ResourcesKt.dp2pxSize(resources, 7.0F);
        PriceBinding bind = PriceBinding.bind(LayoutInflater.from(context).inflate(R.layout.price, this, true));
        Intrinsics.checkNotNullExpressionValue(bind, "PriceBinding.bind…d_size, this, true)\n    )");
        this.binding = bind;
    }

    public CardSizeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Width is the drawable's intrinsic width times the aspect ratio, truncated, plus twice the
     * padding. For example, 100 px, ratio 1.5 and padding 10 px give 150 + 20 = 170. A missing
     * drawable gives intrinsic width 0, so the width is only the padding.
     */
    private final void bindCardImage(PostcardSizeInformation info) {
        int intrinsicWidth = 0;
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(getContext(), info.getCardImageResource());
        if (drawable != null) {
            intrinsicWidth = drawable.getIntrinsicWidth();
        }
        int imageRes = info.getCardImageResource();
        PostcardSizeInformation current = this.selectedSize;
        if (current != null && imageRes == current.getCardImageResource()) {
            // Same image: animate the width change instead of swapping the image.
            TransitionManager.endTransitions(this);
            // The price container is kept out of the 200 ms bounds animation. The width is set
            // after this call so the transition picks up the change.
            TransitionManager.beginDelayedTransition(this, new ChangeBounds().excludeChildren(this.binding.priceContainer, true).setDuration(200));
            ImageView imageView = this.binding.cardImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.cardImage");
            imageView.getLayoutParams().width = ((int) (intrinsicWidth * info.getAspectRatio())) + (this.cardPadding * 2);
        } else {
            // A different image, or the first bind, sets the width without animation and loads the
            // new drawable.
            ImageView imageView2 = this.binding.cardImage;
            Intrinsics.checkNotNullExpressionValue(imageView2, "binding.cardImage");
            imageView2.getLayoutParams().width = ((int) (intrinsicWidth * info.getAspectRatio())) + (this.cardPadding * 2);
            this.binding.cardImage.setImageResource(info.getCardImageResource());
        }
    }

    public final void bindSize(PostcardSizeInformation postcardSizeInformation) {
        Intrinsics.checkNotNullParameter(postcardSizeInformation, "postcardSizeInformation");
        // areEqual handles the null selectedSize of the first call, so the first size always
        // binds.
        if (!Intrinsics.areEqual(this.selectedSize, postcardSizeInformation)) {
            bindCardImage(postcardSizeInformation);
            TextView textView = this.binding.eachLabel;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.eachLabel");
            // 0 is VISIBLE and 8 is GONE, so the each label hides for sizes without a price.
            textView.setVisibility(postcardSizeInformation.getPrice() != null ? 0 : 8);
            TextView textView2 = this.binding.price;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.price");
            BigDecimal price = postcardSizeInformation.getPrice();
            textView2.setText(price != null ? BigDecimalKt.formatPrice(price) : null);
            TextView textView3 = this.binding.currency;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.currency");
            textView3.setText(postcardSizeInformation.getCurrency());
            // Stored last, after bindCardImage has read the previous value.
            this.selectedSize = postcardSizeInformation;
        }
    }
}
