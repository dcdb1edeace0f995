/*
 * Click callback bound to one size entry that passes that entry's PostcardSizeInformation to the
 * picker's onSizeChanged function; both labels of the entry share one instance.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SizeSelectedAction extends Lambda implements kotlin.jvm.functions.Function0 {
    final CardSizePickerView.CardSizeViews sizeViews;
    final Function1 onSizeChanged;

    public final void invokeListener() {
        this.onSizeChanged.invoke(this.sizeViews.getSizeInformation());
    }

    @Override
    public Object invoke() {
        invokeListener();
        return Unit.INSTANCE;
    }

    SizeSelectedAction(CardSizePickerView.CardSizeViews cardSizeViews, Function1 onSizeChanged) {
        super(0);
        this.sizeViews = cardSizeViews;
        this.onSizeChanged = onSizeChanged;
    }
}
