/*
 * Click listener for a size's measurements label; it ignores the clicked view and runs the given
 * callback, which in the picker reports that size.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector;

import android.view.View;

final class MeasurementsClickListener implements View.OnClickListener {
    final kotlin.jvm.functions.Function0 listener;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.listener.invoke();
    }

    MeasurementsClickListener(kotlin.jvm.functions.Function0 listener) {
        this.listener = listener;
    }
}
