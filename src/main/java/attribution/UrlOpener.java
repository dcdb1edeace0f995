/*
 * Default url click handler for attribution rows: as a two-argument function it receives the
 * clicked view holder and its Attribution and opens the attribution's url with the holder's item
 * view context. One shared instance is used.
 */
package attribution;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UrlOpener extends Lambda implements Function2 {
    public static final UrlOpener INSTANCE = new UrlOpener();

    public final void openUrl(AttributionViewHolder attributionViewHolder, Attribution attribution) {
        Intrinsics.checkNotNullParameter(attributionViewHolder, "$receiver");
        Intrinsics.checkNotNullParameter(attribution, "attribution");
        View view = attributionViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        app.resources.browser.CustomTabsLauncher.openUrl(context, attribution.getUrl());
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Arguments arrive untyped; anything other than a holder and an Attribution fails with
        // ClassCastException.
        openUrl((AttributionViewHolder)p1, (Attribution) p2);
        return Unit.INSTANCE;
    }

    UrlOpener() {
        super(2);
    }
}
