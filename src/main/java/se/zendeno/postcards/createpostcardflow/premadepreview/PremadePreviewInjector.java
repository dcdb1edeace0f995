/*
 * Static setters assign the fragment's public picasso and presenter fields; both must run before
 * onCreate and bindPremadeCard read them.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.createpostcardflow.premadepreview.presenter.PreviewPresenter;

public final class PremadePreviewInjector {

    public static void setPicasso(PremadePreviewFragment fragment, Picasso picasso) {
        fragment.picasso = picasso;
    }

    public static void setPresenter(PremadePreviewFragment fragment, PreviewPresenter presenter) {
        fragment.presenter = presenter;
    }

}
