package se.zendeno.postcards.createpostcardflow.cardsizeselector;

import android.view.View;

/**
 * Runs the size-pick callback when the measurements label is tapped.
 */
final class MeasurementsClickListener implements View.OnClickListener {
    final kotlin.jvm.b.a listener;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.listener.e();
    }

    MeasurementsClickListener(kotlin.jvm.b.a listener) {
        this.listener = listener;
    }
}
