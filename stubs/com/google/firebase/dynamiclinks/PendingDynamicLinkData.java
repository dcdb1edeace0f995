/*
 * Stand-in for com.google.firebase.dynamiclinks.PendingDynamicLinkData (not the project's code):
 * the deep link a dynamic link resolved to. See FirebaseDynamicLinks in this folder; only the
 * member the app calls (getLink, in deeplinks/DeepLinkEventHandler) is here.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
