package se.zendeno.postcards.createpostcardflow.cardsizeselector;

import kotlin.jvm.b.l;
import kotlin.jvm.c.m;
import kotlin.s;

/**
 * Zero-argument callback that reports the size of one label pair to onSizeChanged.
 */
final class SizeSelectedAction extends m implements kotlin.jvm.b.a {
    final CardSizePickerView.CardSizeViews sizeViews;
    final l onSizeChanged;

    public final void invokeListener() {
        this.onSizeChanged.o(this.sizeViews.getSizeInformation());
    }

    @Override
    public Object e() {
        invokeListener();
        // Returns Unit because the callback has no result.
        return s.a;
    }

    SizeSelectedAction(CardSizePickerView.CardSizeViews cardSizeViews, l onSizeChanged) {
        super(0);
        this.sizeViews = cardSizeViews;
        this.onSizeChanged = onSizeChanged;
    }
}
