/*
 * Wraps a root that is itself a WebView, so bind does no child lookups and stores the same object
 * as both root and webView.
 */
package se.zendeno.postcards.binding;

import android.view.View;
import android.webkit.WebView;

import java.util.Objects;

public final class WebViewBinding {
    private final WebView rootView;
    public final WebView webView;

    private WebViewBinding(WebView webView, WebView webView2) {
        this.rootView = webView;
        this.webView = webView2;
    }

    public static WebViewBinding bind(View view) {
        // A null root fails here with the message rootView, and a root that is not a WebView fails
        // at the cast below.
        Objects.requireNonNull(view, "rootView");
        WebView webView = (WebView) view;
        return new WebViewBinding(webView, webView);
    }
}
