/*
 * Helpers for finding the Activity behind a Context and for launching intents without letting a
 * start failure propagate. findActivityOrNull walks the ContextWrapper chain. tryOpen passes the
 * intent through IntentKt.openInNewTask and then through tryStartActivity, which reports success
 * as a boolean.
 */
package com.melsanor.apputils.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import d.b.a.intent.IntentKt;

public final class ContextExtensionsKt {
    public static final Activity findActivityOrNull(Context $this$findActivityOrNull) {
        Activity activity;
        if ($this$findActivityOrNull instanceof Activity) {
            activity = (Activity)$this$findActivityOrNull;
        } else if ($this$findActivityOrNull instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper)$this$findActivityOrNull).getBaseContext();
            // Recurses through each wrapper's base context until it reaches an Activity, or a
            // context that is not a wrapper, which yields null.
            activity = findActivityOrNull(baseContext);
        } else {
            activity = null;
        }

        return activity;
    }

    public static final Intent appSettingsIntent(Context $this$appSettingsIntent) {
        Intent intent = (new Intent()).setAction("android.settings.APPLICATION_DETAILS_SETTINGS").addCategory("android.intent.category.DEFAULT");
        // The data URI names this app's own package, so the details screen that opens belongs to
        // this app.
        Uri uri = Uri.parse("package:" + $this$appSettingsIntent.getPackageName());
        // setData and addFlags return the same intent, so the caller receives the fully built
        // intent.
        return intent.setData(uri).addFlags(1350565888);
    }

    public static final boolean tryOpen(Context $this$tryOpen, Intent intent) {
        return tryStartActivity($this$tryOpen, IntentKt.openInNewTask(intent));
    }

    public static final boolean tryStartActivity(Context $this$tryStartActivity, Intent intent) {
        boolean started;
        try {
            $this$tryStartActivity.startActivity(intent);
            started = true;
        } catch (Exception e) {
            started = false;
        }

        return started;
    }
}
