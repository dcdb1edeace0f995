/*
 * Implements AnalyticsTracker.EventLogger on top of Firebase Analytics, whose instance is created
 * lazily on the first call of any method. Counts and settings become string user properties under
 * fixed keys, screens are reported against an activity, and events are sent with their parameter
 * map converted into a Bundle.
 */
package se.zendeno.postcards.util;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FirebaseTracker implements AnalyticsTracker.EventLogger {
    private final Lazy analyticsLazy;

    private final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) this.analyticsLazy.getValue();
    }

    @Override
    public void logQuantity(int amount) {
        // User property values are strings, so the count is written as its decimal text, e.g. 3
        // becomes "3".
        getAnalytics().setUserProperty("sent_premade_cards", String.valueOf(amount));
    }

    @Override
    public void logRecipients(int amount) {
        getAnalytics().setUserProperty("sent_self_made_cards", String.valueOf(amount));
    }

    @Override
    public void logCardCount(int size) {
        getAnalytics().setUserProperty("saved_recipients", String.valueOf(size));
    }

    @Override
    public void logPageCount(int size) {
        getAnalytics().setUserProperty("current_free_cards", String.valueOf(size));
    }

    @Override
    public void trackScreen(FragmentActivity activity, String screenName) {
        // A null activity sends nothing, and the null third argument passes no screen class
        // override.
        if (activity != null) {
            getAnalytics().setCurrentScreen(activity, screenName, null);
        }
    }

    @Override
    public void setRegion(String market) {
        getAnalytics().setUserProperty("market", market);
    }

    @Override
    public void setFlagValue(String enabled) {
        getAnalytics().setUserProperty("notification_permission", enabled);
    }

    public FirebaseTracker(Context context) {
        // Kotlin's default lazy is synchronized, so getInstance runs only once even when callers
        // are on several threads.
        this.analyticsLazy = LazyKt.lazy(new FirebaseAnalyticsInitializer(context));
    }

    private final Bundle toBundle(Map<String, ? extends Object> params) {
        // An empty map yields null, which logEvent takes as an event with no parameters.
        if (params.isEmpty()) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                // Booleans go in as the strings true or false, Integers are widened to long, and
                // null values are skipped with no key written.
                bundle.putString(key, value.toString());
            } else if (value instanceof Integer) {
                bundle.putLong(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value != null) {
                // Any other type, such as Float, aborts the whole conversion, so logEvent throws
                // instead of sending a partial event.
                throw new IllegalArgumentException("Firebase does not support params of type " + value.getClass() + " (key = " + key + ", value = " + value + ")");
            }
        }
        return bundle;
    }

    @Override
    public void logEvent(String eventName, Map<String, ? extends Object> params) {
        getAnalytics().logEvent(eventName, toBundle(params));
    }
}
