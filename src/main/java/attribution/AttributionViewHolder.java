/*
 * Holds one attribution row: it finds the title, url and license TextViews once, fills them from
 * an Attribution in bind, and keeps that Attribution for the url click callback. bind must run
 * before a click or a call to getAttribution, since the stored value starts unset.
 */
package attribution;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AttributionViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView urlView;
    private final TextView licenseView;
    /**
     * Set only by bind; the adapter rebinds it when the holder is reused, so a click reports the
     * row last bound.
     */
    private Attribution attribution;

    public AttributionViewHolder(View itemView, final Function2<? super AttributionViewHolder, ? super Attribution, Unit> urlClickListener) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(urlClickListener, "urlClickListener");

        View findViewById = itemView.findViewById(ViewIds.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.title)");
        this.titleView = (TextView) findViewById;

        View findViewById2 = itemView.findViewById(ViewIds.url);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.url)");
        this.urlView = (TextView) findViewById2;

        View findViewById3 = itemView.findViewById(ViewIds.license);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.license)");
        this.licenseView = (TextView) findViewById3;

        this.urlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // -1 is RecyclerView.NO_POSITION, meaning the holder is not tied to an adapter
                // row, for example after removal; such clicks are dropped.
                if (AttributionViewHolder.this.getAdapterPosition() != -1) {
                    Function2 listener = urlClickListener;
                    AttributionViewHolder holder = AttributionViewHolder.this;
                    Function2 callback = listener;
                    callback.invoke(holder,holder.getAttribution());
                }
            }
        });
    }

    public final void bind(Attribution attribution) {
        Intrinsics.checkNotNullParameter(attribution, "attribution");
        this.attribution = attribution;
        this.titleView.setText(attribution.getName());
        this.urlView.setText(attribution.getUrl().toString());
        TextView textView = this.licenseView;
        textView.setText(attribution.getCopyright() + "\n\n" + attribution.getLicense().getText());
    }

    public final Attribution getAttribution() {
        Attribution attribution2 = this.attribution;
        // Throws UninitializedPropertyAccessException when bind has not run yet.
        if (attribution2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("attribution");
        }
        return attribution2;
    }
}
