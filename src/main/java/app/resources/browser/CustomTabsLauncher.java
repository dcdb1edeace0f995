/*
 * Opens a URI in a Custom Tab that shows the page title and takes its toolbar color from the
 * current theme. openUrl builds the default builder and hands it to launchUrl, which reports with
 * a boolean whether the tab was launched.
 */
package app.resources.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.melsanor.apputils.appcompat.ui.ContextThemeExt;

import app.resources.AppResIds;

public final class CustomTabsLauncher {

    public static final CustomTabsIntent.Builder createCustomTabsIntent(Context context) {
        // The builder is returned without being built, so callers can set more options before
        // passing it to launchUrl.
        CustomTabsIntent.Builder builder = (new CustomTabsIntent.Builder()).setToolbarColor(ContextThemeExt.getThemeColor(context, AppResIds.secondResId)).setShowTitle(true);
        return builder;
    }
    public static final boolean openUrl(Context context, Uri uri) {
        return launchUrl(context, uri, createCustomTabsIntent(context));
    }
    public static final boolean launchUrl(Context context, Uri uri, CustomTabsIntent.Builder builder) {
        boolean res;
        try {
            CustomTabsIntent intent = builder.build();
            intent.launchUrl(context, uri);
            res = true;
        } catch (ActivityNotFoundException exception) {
            timber.log.Timber.e(exception, "Couldn't find activity");
            res = false;
        }
        return res;
    }


}
