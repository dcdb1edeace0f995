/*
 * Zero-argument Kotlin lambda that returns the FirebaseAnalytics instance for the stored context;
 * FirebaseTracker hands it to lazy so the instance is fetched on first use.
 */
package se.zendeno.postcards.util;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FirebaseAnalyticsInitializer extends Lambda<FirebaseAnalytics> implements Function0<FirebaseAnalytics> {
    final Context context;

    @Override
    public final FirebaseAnalytics invoke() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
        return firebaseAnalytics;
    }

    FirebaseAnalyticsInitializer(Context context) {
        super(0);
        this.context = context;
    }
}
