/*
 * Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (not the project's code).
 *
 * Firebase Dynamic Links needs Google Play services (absent under Robolectric), and the Dynamic
 * Links service itself was shut down in August 2025, so the library can't work here. This class
 * keeps the two members the app calls (deeplinks/DeepLinkEventHandler) and does what a dynamic
 * link did for the app, locally: a long dynamic link (https://<domain>/?link=<deep link>&...)
 * carries its deep link in the `link` query parameter; any other link (the app's own https deep
 * link, or the "dynamic-link" push extra) resolves to itself. An intent without data has no link:
 * the task's result is null. Every call returns a real, already completed
 * com.google.android.gms.tasks.Task.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    /**
     * This needs no FirebaseApp, unlike the library, whose getInstance looks up the default app
     * and fails when it is not initialised.
     */
    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The link the intent was opened with (its data), or null data when it has none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent.getData();
        return data == null ? Tasks.<PendingDynamicLinkData>forResult(null) : getDynamicLink(data);
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        String link = dynamicLink.isHierarchical() ? dynamicLink.getQueryParameter("link") : null;
        return Tasks.forResult(new PendingDynamicLinkData(link != null ? Uri.parse(link) : dynamicLink));
    }
}
